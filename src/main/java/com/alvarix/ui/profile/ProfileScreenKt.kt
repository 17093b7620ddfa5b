/*
 * Builds the profile tab: a header showing the signed-in user and a tappable list of menu rows
 * that lead to other screens, plus a logout confirmation. getProfileList assembles the menu
 * entries, and it adds a dine-in entry only when the stored current restaurant supports it.
 * ProfileScreen keeps a state copy of that list and draws each entry through ProfileItemRow; the
 * row's tap callback is mapped by id to a navigation route in handleClick. On entering composition
 * the screen asks BaseViewModel for profile details, and once the LiveData reports success it
 * stores the user in preferences and shows it. Tapping a row first starts the cards' downward
 * animation, which is undone when the back stack entry changes or camera permission is denied.
 */
package com.alvarix.ui.profile

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.dialog.LogoutDialog
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratRegularFont
import com.alvarix.ui.theme.offWhite
import com.alvarix.utils.PermissionDialog
import com.alvarix.utils.debounceClickable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Status

/**
 * Draws one menu entry as an elevated rounded card and passes the entry to onItemClick on tap.
 * Every size is multiplied by scale, so with the default scale of 0 all dp and sp values,
 * including verticalPadding's default, come out as zero; callers must pass the design scale. For
 * example, scale 1.5 gives 18 dp bottom spacing and a 52.5 dp icon.
 */
@Composable
fun MenuItemRow(
    profileMenuModel: ProfileMenuModel,
    scale: Float = 0f,
    modifier: Modifier = Modifier,
    navController: NavController,
    verticalPadding: Dp = 0.dp * scale,
    backgroundColor: Color = colorResource(R.color.red_FC353A),
    onItemClick: (ProfileMenuModel) -> Unit,
) {
    // The click handler is attached to the card's own modifier, so the whole card, including its
    // 15 by 18 unit inner padding, is the tap area.
    CommonBox(
        scale,
        modifier
            .padding(bottom = 12.dp * scale)
            .debounceClickable {
                onItemClick.invoke(profileMenuModel)
            },
        false,
        PaddingValues(horizontal = 15.dp * scale, vertical = 18.dp * scale),
        elevation = 5.dp * scale,
        shape = RoundedCornerShape(10.dp * scale),
    ) {
        Column(
            modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp * scale,
                    vertical = verticalPadding,
                ),
        ) {
            MarginVertical(margin = 16, scale = scale)
            Row(
                modifier = modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Android resource ids are never 0, so 0 marks an entry without an icon; the icon
                // and its 16-unit spacer are both skipped and the text starts at the row's edge.
                if (profileMenuModel.menuDrawableId != 0) {
                    Icon(
                        painter = painterResource(id = profileMenuModel.menuDrawableId),
                        contentDescription = null,
                        modifier =
                        modifier
                            .background(color = offWhite, shape = CircleShape)
                            .size(35.dp * scale)
                            .padding(8.dp * scale),
                        tint = backgroundColor,
                    )
                    MarginHorizontal(margin = 16, scale = scale)
                }
                Column() {
                    Text(
                        text = profileMenuModel.menu.toNonNullString(),
                        fontSize = 16.sp * scale,
                        fontFamily = montserratMediumFont,
                        textAlign = TextAlign.Start,
                        lineHeight = 14.sp * scale,
                    )
                    // A null or empty description is skipped entirely, so such entries show only
                    // the title and the card gets shorter.
                    if (profileMenuModel.description.toNonNullString() != "")
                        // The description is dimmed to half opacity and capped at two lines, so
                        // longer text is cut off rather than growing the card.
                        CommonTextViewSize14(
                            modifier.alpha(0.5f),
                            profileMenuModel.description.toNonNullString(),
                            14.sp * scale,
                            lineHeight = 21.sp * scale,
                            maxLines = 2,
                            textAlign = TextAlign.Start,
                            minLines = 1,
                        )
                }
            }
            MarginVertical(margin = 16, scale = scale)
        }
    }
}

// profile list item row
@Composable
fun ProfileItemRow(
    profileMenuModel: ProfileMenuModel,
    scale: Float = 0f,
    modifier: Modifier = Modifier,
    navController: NavController,
    backgroundColor: Color = colorResource(R.color.red_FC353A),
    onItemClick: (ProfileMenuModel) -> Unit,
) {
    // A flat, full-width variant of the row with no card. The clickable Column also covers the
    // 16-unit spacers above and below the content, so the whole band including the divider area
    // reacts to a tap.
    Column(
        modifier
            .fillMaxWidth()
            .debounceClickable {
                onItemClick(profileMenuModel)
            }
    )
    {
        MarginVertical(margin = 16, scale = scale)
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same rule as in MenuItemRow: an id of 0 drops the icon and the 15-unit gap after it.
            if (profileMenuModel.menuDrawableId != 0) {
                Icon(
                    painter = painterResource(id = profileMenuModel.menuDrawableId),
                    contentDescription = null,
                    modifier =
                    modifier
                        .background(color = offWhite, shape = CircleShape)
                        .size(36.dp * scale)
                        .padding(8.dp * scale),
                    tint = backgroundColor
                )
                MarginHorizontal(margin = 15, scale = scale)
            }
            Column() {
                CommonTextViewSize16(
                    text = profileMenuModel.menu.toNonNullString(),
                    fontSize = 16.sp * scale,
                    fontFamily = montserratMediumFont,
                    textAlign = TextAlign.Start,
                )
                // Present descriptions get a 5-unit top gap and a grey at 70% opacity, and they
                // are limited to two lines.
                if (profileMenuModel.description.toNonNullString() != "")
                    CommonTextViewSize14(
                        modifier.padding(top = 5.dp * scale),
                        profileMenuModel.description.toNonNullString(),
                        14.sp * scale,
                        color = colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f),
                        lineHeight = 21.sp * scale,
                        maxLines = 2,
                        fontFamily = montserratRegularFont,
                        textAlign = TextAlign.Start,
                        minLines = 1,
                    )
            }
        }
        MarginVertical(margin = 16, scale = scale)

        // Every row except one flagged isLastItem gets a hairline divider, 0.6 dp times scale
        // thick, below it.
        if (!profileMenuModel.isLastItem) {

            HorizontalDivider(
                thickness = 0.6.dp * scale,
                color = colorResource(R.color.grey_F8F8F8)
            )
        }

    }
}

/**
 * Returns a new list on each call, in display order. That order follows insertion, not id, so
 * Saved addresses (id 4) comes before Wallet (id 3). handleClick and ProfileScreen's change check
 * compare these ids, so changing an id here also changes which screen a row opens.
 */
fun getProfileList(): MutableList<ProfileMenuModel> {
    val profileMenuList = arrayListOf<ProfileMenuModel>()

    profileMenuList += ProfileMenuModel(
        id = 1,
        menu = "Account details",
        menuDrawableId = R.drawable.ic_user_filled,
        description = "Name, Email, Password, Phone Number"
    )
    profileMenuList += ProfileMenuModel(
        id = 2,
        menu = "Orders",
        menuDrawableId = R.drawable.ic_order,
        description = "View your current and previous orders"
    )
    profileMenuList += ProfileMenuModel(
        id = 4,
        menu = "Saved addresses",
        menuDrawableId = R.drawable.ic_address_flag,
        description = "Your saved addresses"
    )
    profileMenuList += ProfileMenuModel(
        id = 3,
        menu = "Wallet",
        menuDrawableId = R.drawable.ic_wallet,
        description = "Your saved cards/payment methods"
    )
    profileMenuList += ProfileMenuModel(
        id = 5,
        menu = "Favourite restaurants",
        menuDrawableId = R.drawable.ic_black_heart,
        description = "Restaurants liked by you"
    )
    profileMenuList += ProfileMenuModel(
        id = 6,
        menu = "Reservations",
        menuDrawableId = R.drawable.ic_reservation_black,
        description = "View upcoming and previous reservations"
    )
    // Checked at call time, so the list has 8 entries (ids 1, 2, 4, 3, 5, 6, 8, 10) without
    // dine-in and 9 with it.
    if (isDineInList())
        profileMenuList += ProfileMenuModel(
            id = 7,
            menu = "Dine In History",
            menuDrawableId = R.drawable.ic_dine_history,
            description = "See your dine in history"
        )


    profileMenuList += ProfileMenuModel(
        id = 8,
        menu = "Help",
        menuDrawableId = R.drawable.ic_headphone,
        description = "Need help with an order? Get in touch"
    )
    profileMenuList += ProfileMenuModel(
        id = 10,
        menu = "Settings",
        menuDrawableId = R.drawable.ic_setting,
        description = "Notifications, About us, Feedback, Delete user Account "
    )
    return profileMenuList
}

/**
 * Reads preferences on every call, with no caching. It is true only when a current restaurant is
 * stored and its restaurant_booktable equals "yes" ignoring case, so "YES" or "Yes" count while
 * null or "no" give false.
 */
fun isBookingList(): Boolean {
    return if (MyApp.ourInstance.myPreferences.currentRestaurant != null && MyApp.ourInstance.myPreferences.currentRestaurant?.restaurant_booktable.equals(
            "yes", true
        )
    )
        true
    else false
}

fun isDineInList(): Boolean {
    // The comparison is case-sensitive and exact, so only the string "1" counts. A missing
    // restaurant or a null dine_in gives false, because Kotlin's nullable String equals is true
    // only when both sides are null.
    return if (MyApp.ourInstance.myPreferences.currentRestaurant != null && MyApp.ourInstance.myPreferences.currentRestaurant?.dine_in.equals(
            "1"
        )
    )
        true
    else false
}

/**
 * The SharedTransitionScope receiver is what makes sharedElement available in the header.
 * animatedVisibilityScope must be the scope of the navigation destination showing this screen.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.ProfileScreen(
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    navController: NavController,
    baseViewModel: BaseViewModel,
) {

    // A snapshot state list, so the clear and addAll below trigger recomposition of the rows.
    val profileList = remember { mutableStateListOf<ProfileMenuModel>() }
    var myPreferences = MyApp.ourInstance.myPreferences
    // Seeded from the cached user in preferences, so the header has a name before the network
    // reply arrives.
    var user by remember { mutableStateOf(myPreferences.getLoggedInUser()) }
    var showLogout by remember { mutableStateOf(false) }
    // Gates the status handling further down so one reply is stored only once.
    var getProfileCall by remember { mutableStateOf(true) }
    var isLoading by remember { mutableStateOf(false) }
    // Stays null until the LiveData first emits, which the when below handles through its else
    // branch.
    val profileDetail by baseViewModel.getProfileDetail.observeAsState()

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Rebuilt on every recomposition so the dine-in entry follows the current preference without a
    // restart.
    // Only a changed list is written: a write on every pass would start the next pass.
    if (profileList.map { it.id } != getProfileList().map { it.id }) {
        profileList.clear()
        profileList.addAll(getProfileList())
    }

    var showPermissionDialog by rememberSaveable { mutableStateOf(false) }
    var isCardsFalling by remember { mutableStateOf(false) }
    // Moves from 0 to 900 dp over 900 ms. Setting the flag back to false runs the same spec in
    // reverse from wherever the cards currently are.
    val cardFallOffsetY by animateDpAsState(
        targetValue = if (isCardsFalling) 900.dp else 0.dp,
        animationSpec = tween(durationMillis = 900, easing = FastOutSlowInEasing),
        label = "card_fall_animation"
    )
    var isProfileEditPressed by remember { mutableStateOf(false) }
    var startProfileEditAnim by remember { mutableStateOf(false) }

    // One boolean drives the slide of image and name and the fade, so they start together; each
    // takes 400 ms. The cards' fall is driven by isCardsFalling above.
    val transition = updateTransition(targetState = startProfileEditAnim, label = "profile_edit_anim")
    // With the flag set, the image moves 120 dp right while the name moves 120 dp left, so the two
    // spread apart.
    val imageOffsetX by transition.animateDp(transitionSpec = { tween(durationMillis = 400) }) {
        if (it) 120.dp else 0.dp
    }
    val nameOffsetX by transition.animateDp(transitionSpec = { tween(durationMillis = 400) }) {
        if (it) (-120).dp else 0.dp
    }
    val alpha by transition.animateFloat(transitionSpec = { tween(durationMillis = 400) }) {
        if (it) 0.2f else 1f
    }
    // A separate 120 ms pop that enlarges the header by 4%. It reaches its target well before the
    // 400 ms slide ends.
    val prePop by animateFloatAsState(
        targetValue = if (startProfileEditAnim) 1.04f else 1f,
        animationSpec = tween(durationMillis = 120, easing = FastOutSlowInEasing),
        label = "pre_pop"
    )

    // The contract returns one boolean per request. A grant goes straight to the dine-in page,
    // with "/1" appended as a path argument.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (isGranted) {
            navController.navigate(NavigationItem.DINEINPAGE.route + "/" + 1)
        } else {
            // No page opens, so the cards that fell on the tap come back
            isCardsFalling = false
            // The explanation dialog opens only after a denial, never before the system prompt.
            showPermissionDialog = true
        }
    }

    // Routes a tapped entry by its id. An id with no branch does nothing, though the caller has
    // already started the card fall.
    fun handleClick(model: ProfileMenuModel) {
        when (model.id) {
            1 -> navController.navigate(NavigationItem.PROFILE_EDIT_DIALOG.route)
            2 -> navController.navigate(NavigationItem.ORDER_HISTORY.route)
            3 -> navController.navigate(NavigationItem.MyWalletScreen.route)
            4 -> navController.navigate(NavigationItem.MyAddressesScreen.route)
            5 -> navController.navigate(NavigationItem.MyFavouriteScreen.route)
            6 -> navController.navigate(NavigationItem.BOOKING_HISTORY.route)
            // dine in opens the QR scanner, so the camera permission is requested first
            7 -> permissionLauncher.launch(Manifest.permission.CAMERA)
            8 -> navController.navigate(NavigationItem.HelpScreen.route)
            9 -> navController.navigate(NavigationItem.RewardScreen.route)
            10 -> navController.navigate(NavigationItem.SettingScreen.route)
            11 -> navController.navigate(NavigationItem.FAQScreen.route)
        }
    }

    // The flag comes from rememberSaveable, so the dialog survives a configuration change. Its
    // dismiss lambda is the only place in this screen that clears the flag.
    if (showPermissionDialog) {
        WithDesignScale { designScale ->
        PermissionDialog(
            designScale,
            context,
            true,
            { showPermissionDialog = false },
            "Allow camera access",
            "Camera permission required for scan QR"
        )
        }
    }

    // Keyed on Unit, so it runs each time ProfileScreen enters composition and not on
    // recompositions. It requests fresh details and re-arms getProfileCall so the reply to this
    // request gets handled.
    LaunchedEffect(key1 = Unit) {
        baseViewModel.callProfileDetail()
        getProfileCall = true
        startProfileEditAnim = false
    }
    // Starts as null, then follows every back stack change. Keying the effect on the entry means
    // that returning from a pushed screen puts the cards back at offset 0 and full opacity.
    val currentBackStackEntry = navController.currentBackStackEntryFlow.collectAsState(initial = null).value
    LaunchedEffect(key1 = currentBackStackEntry) {
        startProfileEditAnim = false
        isCardsFalling = false
    }

    val accountMenuList = ArrayList<ProfileMenuModel>()
    val supportMenuList = ArrayList<ProfileMenuModel>()
    for (item in profileList) {
        when (item.id) {
            1, 2, 3, 4 -> accountMenuList.add(item)
            6 -> if (isBookingList()) accountMenuList.add(item)
            7 -> if (isDineInList()) accountMenuList.add(item)
            8, 9, 10, 11 -> supportMenuList.add(item)
        }
    }

    // Runs during composition on the latest LiveData value. Success writes the user to preferences
    // and the header state; error keeps the cached user. Both clear the flag so later passes skip
    // this block, while LOADING or no value leave it set and the check repeats on the next pass.
    if (getProfileCall) {
        when (profileDetail?.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                // The non-null assertion assumes a resource whose status is SUCCESS is never null
                // itself.
                val loggedInUser = profileDetail!!.data
                myPreferences.saveLoggedInUser(loggedInUser)
                user = loggedInUser
                getProfileCall = false
            }
            Status.ERROR -> getProfileCall = false
            else -> {}
        }
    }
    if (isLoading) {
    }

    // The dialog stays composed until onDismiss clears the flag. A confirmed logout instead leaves
    // this screen through navigation.
    if (showLogout) {
        WithDesignScale { designScale ->
        LogoutDialog(
            designScale,
            message = "Are you sure you want to logout?",
            buttonText = "Yes, Logout",
            onDismiss = {
                showLogout = false
            },
            onDelete = {
                navController.navigate(NavigationItem.Login.route) {
                    // popUpTo(0) removes every entry beneath Login, so Back from the login screen
                    // cannot return here. The stored session is cleared afterwards through
                    // myPreferences.logout.
                    popUpTo(0)
                }
                scope.launch(Dispatchers.IO) {
                }
                myPreferences.logout()
            }
        )
        }
    }

    // Supplies the scale that every dimension below is multiplied by.
    WithDesignScale { scale ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // A graphicsLayer scale only changes drawing, so the 4% pop does not push the menu
            // below it down.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp * scale)
                    .graphicsLayer {
                        scaleX = prePop
                        scaleY = prePop
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The offset is applied before sharedElement, so the slide and the shared
                // transition combine. An element in another destination with the same
                // "profile_image" key is animated to and from this icon during navigation.
                Icon(
                    painter = painterResource(id = R.drawable.ic_user_filled),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(x = imageOffsetX)
                        .sharedElement(rememberSharedContentState(key = "profile_image"), animatedVisibilityScope)
                        .size(60.dp * scale),
                )
                MarginHorizontal(margin = 16, scale = scale)
                // The name block moves opposite to the image, by nameOffsetX.
                Column(modifier = Modifier.offset(x = nameOffsetX)) {
                    CommonTextViewSize16(
                        text = user?.first_name.toNonNullString(),
                        fontSize = 16.sp * scale,
                        fontFamily = montserratMediumFont,
                        textAlign = TextAlign.Start,
                    )
                    CommonTextViewSize14(
                        Modifier,
                        user?.username.toNonNullString(),
                        14.sp * scale,
                    )
                }
            }
            // The menu slides down 900 dp when a row is tapped and fades to 0.2 during the edit
            // transition. Offset and
            // graphicsLayer leave the layout size unchanged, so the scroll height stays the same.
            Column(
                modifier = Modifier
                    .offset(y = cardFallOffsetY)
                    .graphicsLayer { this.alpha = alpha }
                    .padding(horizontal = 16.dp * scale),
            ) {
                // Each tap first starts the fall and then navigates right away, so the drop plays
                // while this screen is leaving.
                profileList.forEach { item ->
                    ProfileItemRow(
                        item,
                        scale = scale,
                        navController = navController,
                        onItemClick = {
                            isCardsFalling = true
                            handleClick(it)
                        }
                    )
                }
                MarginVertical(margin = 16, scale = scale)
                // This only opens the confirmation; the actual logout happens in the dialog's
                // onDelete.
                CommonTextViewSize16(
                    modifier = Modifier.debounceClickable {
                        showLogout = true
                    },
                    text = "Logout",
                    fontSize = 16.sp * scale,
                    fontFamily = montserratMediumFont,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
