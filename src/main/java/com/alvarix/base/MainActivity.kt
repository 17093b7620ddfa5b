/*
 * Hosts the app's single Compose activity. It starts the socket foreground service, then builds a
 * themed, edge-to-edge screen that holds the navigation host, a snackbar host and, on some routes,
 * a custom bottom bar. The current back-stack route drives most choices here: the background and
 * status-bar icon colour, whether the bar shows, which tab is lit, and when notification
 * permission is asked. App-wide flows toggle a disconnect dialog and supply snackbar messages.
 * Local broadcasts handle lost internet, session end and the basket badge, and launch-intent
 * extras become a first navigation.
 */
package com.alvarix.base

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateIntOffset
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.service.SnackbarManager
import com.alvarix.service.SocketIoForegroundService
import com.alvarix.ui.app_navigation.AppNavHost
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.SocketErrorDialog
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GogrubsTheme
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.creamFFEEDD
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.redC50723
import com.alvarix.ui.theme.redE41332
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import dagger.hilt.android.AndroidEntryPoint
import resource.Status

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Shared with AppNavHost, so screens and this activity read the same isHomeRendered state and
     * FCM update result.
     */
    private val baseViewModel: BaseViewModel by viewModels()
    /**
     * Pixel height of the bottom bar container, written by its onGloballyPositioned callback and
     * read for the snackbar's bottom padding. It is a plain field, not Compose state, so a new
     * measurement is only picked up when the snackbar's padding is next recomposed for some other
     * reason.
     */
    var height = 0

    /**
     * Sets fontScale to 1 on the incoming context's configuration before super runs, so text sizes
     * ignore the system font-size setting from the first inflation onward. A null context skips
     * the change.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.resources?.configuration?.apply {
            fontScale = 1f
        }
        super.attachBaseContext(newBase)
    }


    /**
     * Read-only view of height, in pixels.
     */
    val bottomNavigationHeight: Int
        get() = height

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order socket runs beside the app; its disconnect dialog's retry stops it and relaunches here.
        ContextCompat.startForegroundService(this, Intent(this, SocketIoForegroundService::class.java))
        // MainContent takes the activity itself so the bar can store its measured height and the
        // permission check has an Activity context.
        setContent {
            MainContent(this)
        }
    }

    @Composable
    private fun MainContent(mainActivity: MainActivity) {

        // Draws behind the system bars; the Surface below adds the bar insets back as padding, so
        // the coloured background fills the area behind the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val navController = rememberNavController()
        // Read from the launch intent once and remembered, so recompositions do not re-read it.
        // ReceiverEffect uses it for the first navigation.
        val destination = remember {
            mutableStateOf(intent.getStringExtra("destination"))
        }

        val orderId = remember {
            mutableStateOf(intent.getStringExtra("order_id"))
        }
        val navBackstackEntry by navController.currentBackStackEntryAsState()
        val currentRoute = navBackstackEntry?.destination?.route
        // A state object kept in the view model; reading its value below makes the bar decision
        // recompute when the home screen reports it has rendered.
        val isHomeRender = baseViewModel.isHomeRendered


        val showDialog =
            remember {
                mutableStateOf(
                    false
                )
            }
        // Each value emitted by the shared flow opens or closes the disconnect dialog. Keying on
        // Unit keeps one collector for the whole life of this composition.
        LaunchedEffect(key1 = Unit) { SocketEventHandler.showDialogFlow.collect { showDialog.value = it } }
        val snackbarHostState = remember { SnackbarHostState() }
        // Messages are shown one at a time: showSnackbar suspends until the current one is
        // dismissed, so later messages wait in the collector.
        LaunchedEffect(key1 = Unit) {
            SnackbarManager.messages.collect { message ->
                snackbarHostState.showSnackbar(message)
            }
        }

        // Matching is by prefix, so routes carrying arguments still match, for example the
        // track-order route followed by "/" and an order id. The home page shows the bar only once
        // isHomeRendered is true, and every other route hides it.
        val shouldShowBottomNavigation = remember(currentRoute, isHomeRender.value) {
            when {
                currentRoute.toNonNullString()
                    .startsWith(NavigationItem.HOMEPAGE.route) -> isHomeRender.value

                currentRoute.toNonNullString()
                    .startsWith(NavigationItem.ORDER_HISTORY.route) -> true

                currentRoute.toNonNullString()
                    .startsWith(NavigationItem.ProfileScreen.route) -> true

                currentRoute.toNonNullString()
                    .startsWith(NavigationItem.RESTAURANT_MENU.route) -> true

                currentRoute.toNonNullString()
                    .startsWith(NavigationItem.TRACK_ORDER.route) -> true


                else -> false
            }
        }

        val primary = primaryColor
        val red = redC50723

        // The first matching branch wins, so where one route is a prefix of another, the earlier
        // branch decides. The two dialog routes use black at half alpha, which dims the area
        // behind the system bars. Any route not listed falls back to creamFFEEDD.
        val toolbarColor = remember(currentRoute) {
            when {
                currentRoute.toNonNullString().startsWith(NavigationItem.SPLASH.route) -> {
                    primary
                }

                currentRoute.toNonNullString()
                    .startsWith(NavigationItem.AUTH_SELECTION.route) -> primary

                currentRoute.toNonNullString().startsWith(NavigationItem.SELECTBRACH.route) -> {
                    primary
                }


                currentRoute.toNonNullString()
                    .startsWith(NavigationItem.Login.route) -> red

                currentRoute.toNonNullString()
                    .startsWith(NavigationItem.LoginLanding.route) -> red

                currentRoute.toNonNullString()
                    .startsWith(NavigationItem.PROFILE_EDIT_DIALOG.route) -> black.copy(
                    0.5f
                )

                currentRoute.toNonNullString()
                    .startsWith(NavigationItem.AddCardDialog.route) -> black.copy(
                    0.5f
                )

                currentRoute.toNonNullString()
                    .startsWith(NavigationItem.ONBOARD_SCREEN.route) -> creamFFF6EB

                currentRoute.toNonNullString()
                    .startsWith(NavigationItem.ORDER_CONFIRMATION.route) -> creamFFF6EB

                else -> creamFFEEDD
            }
        }


        // Dismiss only hides the dialog. Retry hides it, stops the socket through the optional
        // callback (skipped if nobody set it) and restarts from the current activity.
        if (showDialog.value) {
            SocketErrorDialog(
                title = "Disconnected",
                message = "The sync process has been interrupted...",
                onDismiss = { showDialog.value = false },
                onRetry = {
                    showDialog.value = false
                    SocketEventHandler.stopServiceAndSocket?.invoke()
                    val app = MyApp.ourInstance
                    MyApp.ourInstance.triggerRebirth(app.currentActivity)
                },
            )
        }

        // The result callback is empty, so a denial has no effect here. The request is simply made
        // again the next time the restaurant menu route is entered.
        val requestPermissionLauncher =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) {}

        // Holds the basket badge number. It starts at 0, so no badge shows until a CART_COUNT
        // broadcast arrives.
        val cartCount = remember { mutableIntStateOf(0) }

        // The order of these four entries must match the index numbers used in the bar's click
        // handler and in selectedIndex: 0 menu, 1 basket, 2 orders, 3 profile. The empty text also
        // becomes each icon's content description.
        val buttons = listOf(
            ButtonData("", painterResource(R.drawable.ic_home_new), painterResource(R.drawable.ic_home_new)),
            ButtonData(
                "",
                painterResource(R.drawable.ic_basket_new),
                painterResource(R.drawable.ic_basket_new)
            ),
            ButtonData("", painterResource(R.drawable.ic_receipt), painterResource(R.drawable.ic_receipt)),
            ButtonData(
                "",
                painterResource(R.drawable.ic_profile_new),
                painterResource(R.drawable.ic_profile_new)
            )
        )



        // Supplies a scale factor that multiplies the fixed dp and sp sizes of the bar and badge.
        WithDesignScale { scale ->

            GogrubsTheme(false, false) {

                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(toolbarColor)
                        .padding(WindowInsets.systemBars.asPaddingValues()),
                ) {

                    // Dark status bar icons on the light cream backgrounds
                    SetStatusBarIcons(toolbarColor == creamFFEEDD || toolbarColor == creamFFF6EB)

                    // Same value as currentRoute, read again inside this scope to key the
                    // permission effect.
                    val screenRoute = navBackstackEntry?.destination?.route
                    Log.e("TAG", "onCreate: Screen route : $screenRoute")
                    // Runs again on every route change. It only asks when the route starts with
                    // the restaurant menu route, the device runs Android 13 or later (where
                    // POST_NOTIFICATIONS is a runtime permission), and the permission is not yet
                    // granted.
                    LaunchedEffect(screenRoute) {
                        if (screenRoute != null
                            && screenRoute.startsWith(NavigationItem.RESTAURANT_MENU.route)
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            && ContextCompat.checkSelfPermission(
                                mainActivity,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }

                    // Children are stacked in order, so the bottom bar is drawn above the snackbar
                    // and the navigation host.
                    Box {

                        AppNavHost(
                            modifier = Modifier.fillMaxSize(),
                            navController = navController,
                            baseViewModel = baseViewModel,
                        )

                        // Keep snackbars above the bottom navigation bar
                        SnackbarHost(
                            snackbarHostState,
                            Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = with(LocalDensity.current) { mainActivity.height.toDp() } + 12.dp)
                        )

                        // The bar container is measured here, so height is only updated while the
                        // bar is visible. It keeps its last value after the bar hides.
                        if (shouldShowBottomNavigation) {
                            println("isHomeRendered ${isHomeRender.value}")
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .onGloballyPositioned { mainActivity.height = it.size.height }
                                    .background(tranparent, RoundedCornerShape(12.dp))
                                    .padding(start = (24 * scale).dp, end = (24 * scale).dp)
                                    .align(Alignment.BottomCenter)
                            ) {
                                BottomAppBar(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            tranparent,
                                            RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                                        )
                                        .padding(bottom = 12.dp)
                                        .align(Alignment.BottomCenter),
                                    containerColor = tranparent,
                                    tonalElevation = 0.dp,
                                    contentPadding = PaddingValues(0.dp),
                                ) {
                                    // Profile and order history need an exact route match, while
                                    // track-order matches by prefix, so a route such as the
                                    // track-order route plus "/55" lights index 2. Every other
                                    // route, the basket included, lights index 0.
                                    val selectedIndex =
                                        if (navBackstackEntry?.destination?.route == NavigationItem.ProfileScreen.route) {
                                            3
                                        } else if (navBackstackEntry?.destination?.route == NavigationItem.ORDER_HISTORY.route
                                            || currentRoute.toNonNullString()
                                                .startsWith(NavigationItem.TRACK_ORDER.route)
                                        ) {
                                            2
                                        } else {
                                            0
                                        }
                                    AnimatedNavigationBar(
                                        navController,
                                        scale,
                                        buttons,
                                        redE41332,
                                        cartCount.intValue,
                                        tranparent,
                                        white,
                                        selectedIndex,
                                        white.copy(alpha = 0.5f)
                                    )
                                }
                            }
                        }

                    }

                    // Runs only for a logged-in user. The token update is sent once when this
                    // block enters the composition, and the LiveData result is observed but only
                    // logged on success.
                    Column {
                        if (MyApp.ourInstance.myPreferences.loggedInUser != null) {
                            val updateFcm by baseViewModel.updateFcm.observeAsState()
                            LaunchedEffect(Unit) {
                                baseViewModel.callUpdateFCMToken(
                                    MyApp.ourInstance.myPreferences.loggedInUser?.id.toString(),
                                    MyApp.ourInstance.myPreferences.getUserFCMToken().toString()
                                )
                            }
                            if (updateFcm != null) {
                                when (updateFcm?.status) {
                                    Status.LOADING -> {}
                                    Status.SUCCESS -> Log.e("UPDATE TOKEN::", updateFcm?.data.toString())
                                    Status.ERROR -> {}
                                    null -> {}
                                }
                            }
                            Log.e(
                                "FCM TOKEN device Id::",
                                MyApp.ourInstance.myPreferences.getUserFCMToken().toString()
                            )
                        }
                    }

                    // Placed last so the receivers and the intent-driven first navigation are set
                    // up after the nav host exists in this composition.
                    ReceiverEffect(navController, cartCount, destination, orderId)

                }

            }

        }


    }

    /**
     * Registers three local-broadcast receivers for the lifetime of the composition and also
     * performs the launch-intent navigation. Because it is keyed on the context, both happen again
     * only if the context changes. onDispose unregisters the same three receivers.
     */
    @Composable
    private fun ReceiverEffect(
        navController: NavController,
        cartCount: MutableIntState,
        destination: MutableState<String?>,
        orderId: MutableState<String?>
    ) {
        val context = LocalContext.current
        DisposableEffect(context) {
            val internetListener = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The default is true, so a broadcast without this extra never navigates. Only
                    // an explicit false opens the no-internet screen.
                    val hasInternet = intent.getBooleanExtra("IS_HAS_THE_INTERNET", true)
                    if (!hasInternet) {
                        navController.navigate(NavigationItem.NoInternNet.route)
                    }
                }
            }
            val sessionOut = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The default is false, so a session_out broadcast that lacks the extra, or
                    // carries false, logs out, pops one entry and opens Login.
                    val hasSession = intent.getBooleanExtra("session_out", false)
                    if (!hasSession) {
                        MyApp.ourInstance.myPreferences.logout()
                        navController.popBackStack()
                        navController.navigate(NavigationItem.Login.route)
                    }
                }
            }
            val cartCountReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The count arrives as a string. Only a non-empty value updates the badge, for
                    // example "3" sets it to 3.
                    val count = intent.getStringExtra("COUNT")
                    Log.e("TAG","MainActivityCount $count")
                    if (count.toNonNullString() != ""){
                        cartCount.intValue = count!!.toInt()
                    }
                }
            }
            // Open the screen requested by the launching intent
            if (destination.value.toNonNullString() != "") {
                // Destination names are compared ignoring case. orderView and trackOrder also need
                // a non-empty order id, which is appended as a path segment, so order id 42 gives
                // the receipt route plus "/42". The three chat and booking destinations need no
                // id, and unknown names do nothing.
                if (destination.value.equals("orderView", true)
                    && orderId.value.toNonNullString() != ""
                ) {
                    navController.navigate(NavigationItem.RECEIPT.route + "/" + orderId.value)
                } else if (destination.value.equals("trackOrder", true)
                    && orderId.value.toNonNullString() != ""
                ) {
                    navController.navigate(NavigationItem.TRACK_ORDER.route + "/" + orderId.value)
                } else if (destination.value.equals("reservation_history", true)) {
                    navController.navigate(NavigationItem.BOOKING_HISTORY.route)
                } else if (destination.value.equals("restaurant_chat", true)) {
                    navController.navigate(NavigationItem.ChatToRestaurantScreen.route)
                } else if (destination.value.equals("tiffintom_chat_window", true)) {
                    navController.navigate(NavigationItem.ChatScreen.route)
                }
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(
                internetListener,
                IntentFilter("INTERNET_RECEIVER")
            )
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(sessionOut, IntentFilter("session_out"))
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(cartCountReceiver, IntentFilter("CART_COUNT"))
            onDispose {
                LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(internetListener)
                LocalBroadcastManager.getInstance(context).unregisterReceiver(sessionOut)
                LocalBroadcastManager.getInstance(context).unregisterReceiver(cartCountReceiver)
            }
        }

    }

}

/**
 * Draws the row of four tab icons with a basket badge and navigates on tap. The selected tab is
 * kept in local saveable state so a tap lights its icon at once. The route-derived selectedIndex
 * then overwrites it whenever that index changes.
 */
@Composable
fun AnimatedNavigationBar(
	navController: NavHostController,
	scale: Float,
	buttons: List<ButtonData>,
	backgroundColor: Color,
	cartCount: Int,
	extraColor: Color,
	selectedColor: Color,
	selectedIndex: Int = 0,
	unselectedColor: Color,
) {
	val itemSize = 26.dp
	// A tap sets this immediately. If the route-derived selectedIndex does not change afterwards,
	// the tapped tab stays lit; for example, tapping the basket while selectedIndex stays 0 keeps
	// index 1 highlighted.
	var selected by rememberSaveable { mutableIntStateOf(0) }
	var barSize by remember { mutableStateOf(IntSize(0, 0)) }
	// Half the width of one tab slot. With an 800 px bar and 4 buttons it is 800 / 8 = 100 px.
	val itemWidth = remember(barSize) { barSize.width.toFloat() / (buttons.size * 2) }
	// Centre of the selected slot: for index 2 and itemWidth 100 it is 2 * 2 * 100 + 100 = 500 px.
	val targetOffset = remember(selected, itemWidth) { selected * 2 * itemWidth + itemWidth }
	// The indicator offset is shifted left by this icon size in pixels; 26 dp at density 2 gives
	// 52.
	val itemSizePx = with(LocalDensity.current) { itemSize.toPx() }.toInt()
	val offset = updateTransition(
		targetState = targetOffset,
		label = "offset transition"
	)
	// A low damping ratio makes the motion overshoot and bounce, and the low stiffness makes it
	// slow to settle.
	val springSpec = spring<Float>(dampingRatio = 0.5f, stiffness = 50f)
	// Starting from zero jumps straight to the target instead of animating
	val offsetAnimation by offset.animateFloat(transitionSpec = {
		if (initialState == 0f) snap() else springSpec
	}) { it }
	// Follows the same target with the same spring settings, converted to an integer x offset. A
	// target of 500 with a 52 px icon gives IntOffset(448, 0).
	val indicatorOffset by offset.animateIntOffset(transitionSpec = {
		if (initialState == 0f) snap() else spring(dampingRatio = springSpec.dampingRatio, stiffness = springSpec.stiffness)
	}) {
		IntOffset(it.toInt() - itemSizePx, 0)
	}
	Box {
		// The scaled height, padding and shadow corner keep the bar's proportions under the design
		// scale, and SpaceBetween spreads the four items across the width.
		Row(
			modifier = Modifier
				.shadow(
					elevation = 8.dp * scale,
					shape = RoundedCornerShape(50.dp * scale),
					spotColor = tranparent
				)
				.fillMaxWidth()
				.height(62.dp * scale)
				.background(color = backgroundColor, shape = RectangleShape)
				.padding(horizontal = 24.dp * scale),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			buttons.forEachIndexed { index, it ->
				val isSelected = index == selected
				NavigationBarItem(
					selected = isSelected,
					onClick = {
						selected = index
						when (index) {
							// Each branch goes through navigateAndClearHomePage, so tab switches
							// trim the stack back to the current restaurant's menu instead of
							// piling up. The basket route passes two "not_selected" path
							// arguments.
							0 -> navController.navigateAndClearHomePage(
								NavigationItem.RESTAURANT_MENU.route + "/" + MyApp.ourInstance.myPreferences.getCurrentRestaurantId()
							)

							1 -> navController.navigateAndClearHomePage(
								NavigationItem.ONLINE_ORDER_BASKET_Checkout.route + "/not_selected/not_selected"
							)

							2 -> navController.navigateAndClearHomePage(NavigationItem.ORDER_HISTORY.route)

							// A logged-out user is sent to Login with a plain navigate, leaving
							// the back stack untouched. The local selection still moves to index
							// 3.
							3 -> if (MyApp.ourInstance.myPreferences.getLoggedInUser() == null) {
								navController.navigate(NavigationItem.Login.route)
							} else {
								navController.navigateAndClearHomePage(NavigationItem.ProfileScreen.route)
							}
						}
					},
					icon = {
						val color by animateColorAsState(
							targetValue = if (isSelected) selectedColor else unselectedColor,
							label = "icon color"
						)
						Box(contentAlignment = Alignment.Center) {
							// The icon colour comes from animateColorAsState, so switching tabs
							// fades between the selected and unselected colours.
							Icon(
								painter = it.icon,
								contentDescription = it.text,
								modifier = Modifier.size(27.dp * scale),
								tint = color,
							)
							// The badge shows only on the basket icon and only for a positive
							// count. It is pinned to the icon's top-right corner by a small scaled
							// offset.
							if (index == 1 && cartCount > 0) {
								Box(
									modifier = Modifier
										.align(Alignment.TopEnd)
										.offset(x = -1.dp * scale, y = -3.dp * scale)
										.size(16.dp * scale)
										.background(white, CircleShape),
									contentAlignment = Alignment.Center
								) {
									Text(
										text = cartCount.toString(),
										color = mateBlack,
										style = TextStyle(
											fontSize = 10.sp * scale,
											fontFamily = montserratSemiBoldFont,
											platformStyle = PlatformTextStyle(includeFontPadding = false)
										)
									)
								}
							}
						}
					},
					colors = NavigationBarItemDefaults.colors(
						selectedIconColor = selectedColor,
						selectedTextColor = selectedColor,
						indicatorColor = Color.Transparent,
						unselectedIconColor = unselectedColor,
						unselectedTextColor = unselectedColor,
					)
				)
			}
		}
	}
	// Keyed on selectedIndex, so the local selection is reset only when the route-derived index
	// actually changes, not on every recomposition.
	DisposableEffect(selectedIndex) {
		selected = selectedIndex
		onDispose { }
	}
}

/**
 * Keeps the current pixel density but fixes font scale to 1, so sp sizes inside content render as
 * if the system font size were default.
 */
@Composable
fun FixedScaleContent(content: @Composable () -> Unit) {
	val originalDensity = LocalDensity.current.density
	val fixedScale = 1f // Desired fixed font scale

	CompositionLocalProvider(LocalDensity provides Density(originalDensity, fixedScale)) {
		content()
	}
}

/**
 * Sets whether status-bar icons are dark (true) or light (false). The view's context must be an
 * Activity for the cast to succeed.
 */
@Composable
fun SetStatusBarIcons(statusBarIcons: Boolean) {
	val view = LocalView.current

	val window = (view.context as Activity).window
	val insetsController = WindowCompat.getInsetsController(window, view)

	// Applied after every successful composition, so the icons follow the latest background colour
	// chosen by MainContent.
	SideEffect {
		insetsController.isAppearanceLightStatusBars = statusBarIcons
	}
}

/**
 * Exact route match only, so routes with argument suffixes return false, as does a null entry.
 */
fun isShowBottomNavigation(backStackEntry: NavBackStackEntry?): Boolean =
	when (backStackEntry?.destination?.route) {
		NavigationItem.HOMEPAGE.route,
		NavigationItem.EXPLORE.route,
		NavigationItem.ProfileScreen.route,
		-> true

		else -> false
	}

/**
 * Navigates while popping everything above the current restaurant's menu entry, keeping that entry
 * because inclusive is false. For example, from the menu for restaurant 7 plus two screens above
 * it, going to order history leaves the menu and then order history. launchSingleTop avoids
 * stacking a second copy of a route already on top, and restoreState false opens the route fresh.
 */
fun NavController.navigateAndClearHomePage(route: String) {
	navigate(route) {
		popUpTo(NavigationItem.RESTAURANT_MENU.route + "/" + MyApp.ourInstance.myPreferences.getCurrentRestaurantId()) {
			inclusive = false
		}
		launchSingleTop = true
		restoreState = false
	}
}
