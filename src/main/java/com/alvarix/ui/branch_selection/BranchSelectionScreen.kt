/*
 * Shows a list of store branches from the view model and lets the user pick one before moving on
 * to that branch's restaurant menu. The chosen branch name lives in remembered state, seeded from
 * the branch saved in preferences. Pressing the arrow button navigates at once if the choice
 * matches the saved branch or if the local cart table is empty. Otherwise it opens a dialog that
 * clears the stored order and the cart before navigating. A lifecycle flag and the
 * shared-transition scope control how the background shape and the foreground column animate in.
 * BranchButton and ArrowActionButton are scaled buttons whose colours reflect the selection.
 */
package com.alvarix.ui.branch_selection

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartClearDialog
import com.alvarix.ui.online_basket.DeleteCartOnline
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey_FFF6EB
import com.alvarix.ui.theme.montserratBoldBlackFont
import com.alvarix.ui.theme.montserratBoldFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.red99071D
import com.alvarix.ui.theme.redC50723
import com.alvarix.ui.theme.white
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps branch choice, dialog visibility, the server-cart-delete trigger and an exit flag in
 * remembered state, and runs navigation and cart checks from click lambdas. Each path that saves a
 * branch clears the back stack with popUpTo(0) inclusive before opening the menu route.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.SelectBranchScreen(
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    baseViewModel: BaseViewModel,
    viewmodel: BranchSelectionViewmodel = hiltViewModel(),
){
    val showClearCartConfirmation = remember {
        mutableStateOf(false)
    }
    // Set only from the dialog's confirm action, and only when a user is logged in. While true,
    // DeleteCartOnline is composed inside the Box, and its callback sets the flag back to false.
    val callDeleteCartApi = remember {
        mutableStateOf(false)
    }
    // Holds a branch name, not a model. It stays null until a saved branch loads or a button is
    // tapped. Branches are later found by name with firstOrNull, so the first entry with a
    // matching name wins.
    var selectedBranch = remember {
        mutableStateOf<String?>(null)
    }
    // Becomes true on ON_STOP, and nothing shown here sets it back. The Column's overlay rule
    // reads it, so overlay drawing stops once the screen has been stopped.
    var exitScreen = remember {
        mutableStateOf(false)
    }
    val myPreferences = MyApp.ourInstance.myPreferences
    val database = MyApp.appdataBase()
    // The click lambdas below search this state's listOfBranches when they map the selected name
    // back to a model.
    val state = viewmodel.uiEvent.value
    val scope = rememberCoroutineScope()
    // Both values are in dp. They size and offset the background shape, so the shape scales with
    // the device screen rather than with the design scale.
    val screenHeight : Float = LocalConfiguration.current.screenHeightDp.toFloat()
    val screenWidth : Float = LocalConfiguration.current.screenWidthDp.toFloat()

    // Keyed on the preferences object, so this runs on entry and not on every recomposition. If no
    // branch is saved, the selection stays null and the arrow button stays disabled.
    LaunchedEffect(key1 = myPreferences,){
        if(myPreferences.getBranchModel() != null) {
            selectedBranch.value =
                myPreferences.getBranchModel()
                    ?.branch
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Registers the observer while the screen is composed and removes it in onDispose. Without the
    // removal, a stale observer would keep writing to exitScreen after the screen leaves.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP){
                exitScreen.value = true
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Every size below is a base value multiplied by scale. For example, with scale 1.2 the logo
    // height becomes 125 × 1.2 = 150 dp.
    WithDesignScale { scale ->
        if (showClearCartConfirmation.value) {
            CartClearDialog(scale,
                title = "You currently have items in your basket. Changing store location will clear the order and start a new order. Do you wish to continue?",
                buttonText = "Continue",
                icon = R.drawable.ic_basket_primary,
                onClick = {
                    scope.launch {
                        // Runs on the IO dispatcher: it deletes the stored order data and empties
                        // the cart table. The launched block runs on its own, so the branch save
                        // and navigation below do not wait for it to finish.
                        withContext(Dispatchers.IO) {
                            myPreferences.deleteLastOrder()
                            myPreferences.deleteOrderRestaurant()
                            database?.cartDao()?.nukeTable()
                            if (myPreferences.getLoggedInUser() != null){
                                // This flag is what starts the server-side cart deletion. Guests
                                // skip it because only a logged-in user gets the flag set.
                                callDeleteCartApi.value = true
                            }
                        }
                    }
                    showClearCartConfirmation.value = false
                    myPreferences.setBranchModel(state.listOfBranches.firstOrNull {
                        it.branch == selectedBranch.value
                    })
                    val model = state.listOfBranches.firstOrNull {
                        it.branch == selectedBranch.value
                    }
                    myPreferences.setCurrentRestaurantId(model?.id)
                    navController.navigate(NavigationItem.RESTAURANT_MENU.route+"/${myPreferences.getCurrentRestaurantId()}") {
                        popUpTo(0) { inclusive = true }
                    }
                },
                onDismiss = {
                    showClearCartConfirmation.value = false
                }
            )
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(primaryColor)
                .graphicsLayer { clip = false }
        ) {
            if (callDeleteCartApi.value) {
                DeleteCartOnline(baseViewModel) {
                    callDeleteCartApi.value = false
                }
            }

            // The shape is a square of 85% of the screen height, pinned bottom-end and shifted
            // right by 30% of the width. For an 800 × 360 dp screen, that is a 680 dp square moved
            // 108 dp right, partly off-screen. The shared key "bg" makes it animate over 900 ms to
            // or from a matching element.
            Image(
                painter = painterResource(id = R.drawable.img_rounded_right_shape),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size((0.85f * screenHeight).dp)
                    .aspectRatio(1f, matchHeightConstraintsFirst = true)
                    .offset(x = (screenWidth * 0.3f).dp)
                    .sharedElement(
                        rememberSharedContentState(key = "bg"),
                        animatedVisibilityScope = animatedContentScope,
                        boundsTransform = remember {
                            BoundsTransform { _, _ -> tween(durationMillis = 900) }
                        }
                    ),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(redC50723)
            )

            // skipToLookaheadSize lays the column out at its final size during the transition.
            // zIndex 2 keeps it above the background shape.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    // Drawn in the overlay only while entering and before the screen was stopped
                    .renderInSharedTransitionScopeOverlay(
                        renderInOverlay = {
                            animatedContentScope.transition.currentState == EnterExitState.PreEnter && !exitScreen.value
                        }
                    )
                    .padding(horizontal = (24 * scale).dp)
                    .skipToLookaheadSize()
                    .zIndex(2f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.restaurant_main_logo),
                    contentDescription = "Logo",
                    modifier = Modifier.height((125 * scale).dp)
                )
                // weight(1f) gives the list the height left between the logo and the arrow button.
                // Center arrangement centres the branches vertically when they are shorter than
                // that height.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = (8 * scale).dp),
                    verticalArrangement = Arrangement.Center
                ){
                    item {
                        Text(
                            text = "Select a branch\nto order from...",
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            color = grey_FFF6EB,
                            fontFamily = montserratBoldBlackFont,
                            fontSize = (37 * scale).sp,
                            textAlign = TextAlign.Start,
                            lineHeight = (42 * scale).sp
                        )
                        Spacer(modifier = Modifier.height((37 * scale).dp))
                    }
                    // Here enabled only marks the highlighted branch. A tap on any branch button
                    // still selects it.
                    items(state.listOfBranches) { item ->
                        BranchButton(
                            size = scale,
                            text = item.branch,
                            enabled = selectedBranch.value == item.branch,
                            onClick = {
                                selectedBranch.value = item.branch
                            }
                        )
                        Spacer(modifier = Modifier.height((20 * scale).dp))
                    }
                }
                // The button is enabled only when the selected name is neither null nor empty, so
                // an empty branch name cannot be submitted.
                ArrowActionButton(size = scale,
                    enabled = selectedBranch.value.isNullOrEmpty().not(),
                    modifier = Modifier.padding(bottom = (90 * scale).dp),
                    onClick = {
                        if (selectedBranch.value == myPreferences.getBranchModel()?.branch.toNonNullString()) {
                            myPreferences.setBranchModel(state.listOfBranches.firstOrNull {
                                it.branch == selectedBranch.value
                            })
                            val model = state.listOfBranches.firstOrNull {
                                it.branch == selectedBranch.value
                            }
                            myPreferences.setCurrentRestaurantId(model?.id)
                            navController.navigate(NavigationItem.RESTAURANT_MENU.route+"/${myPreferences.getCurrentRestaurantId()}") {
                                popUpTo(0) { inclusive = true }
                            }
                        } else {
                            scope.launch {
                                // The cart is read off the main thread. A null database or DAO
                                // counts as no items, which leads to direct navigation.
                                val hasCartItems = withContext(Dispatchers.IO) {
                                    database?.cartDao()?.getAllCartItems()?.isNotEmpty() == true
                                }
                                if (!hasCartItems) {
                                    val model = state.listOfBranches.firstOrNull {
                                        it.branch == selectedBranch.value
                                    }
                                    myPreferences.setBranchModel(model)
                                    myPreferences.setCurrentRestaurantId(model?.id)
                                    // Unlike the other two paths, this route uses model?.id
                                    // directly, so a name with no match puts "null" in the route.
                                    navController.navigate(NavigationItem.RESTAURANT_MENU.route+"/${model?.id}") {
                                        popUpTo(0) { inclusive = true }
                                    }
                                } else {
                                    // Items exist for another store, so saving and navigating are
                                    // left to the dialog's confirm action.
                                    showClearCartConfirmation.value = true
                                }
                            }
                        }
                    })
            }
        }
    }

}
/**
 * A full-width box 72 × scale high with corners of 10 × scale. Enabled switches only the colours,
 * white on black text versus red with white text, and clicks always fire.
 */
@Composable
fun BranchButton(
    size: Float,
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val backgroundColor = if (enabled) white else red99071D
    val textColor = if (enabled) black else white
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height((72 * size).dp)
            .clip(RoundedCornerShape((10 * size).dp))
            .background(color = backgroundColor)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = textColor,
            fontFamily = montserratBoldFont,
            fontSize = (20 * size).sp
        )
    }
}
/**
 * A 70 × scale square with corners of 30 × scale. Clicks are ignored while disabled, and the
 * background switches between white and red. The icon tint is primaryColor in both states.
 */
@Composable
fun ArrowActionButton(
    size: Float,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val backgroundColor = if (enabled) white else red99071D
    val iconTint = if (enabled) primaryColor else primaryColor
    Box(
        modifier = modifier
            .size((70 * size).dp)
            .clip(RoundedCornerShape((30 * size).dp))
            .background(color = backgroundColor)
            .clickable(enabled = enabled) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size((32 * size).dp),
            tint = iconTint
        )
    }
}
