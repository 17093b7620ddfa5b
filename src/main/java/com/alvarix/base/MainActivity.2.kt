package com.alvarix.base

import android.app.Activity
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateIntOffset
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white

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
	var selected by rememberSaveable { mutableIntStateOf(0) }
	var barSize by remember { mutableStateOf(IntSize(0, 0)) }
	// Each button gets two half-slots, so itemWidth is half a slot. With 4 buttons on an 800 px
	// bar it is 100 px.
	val itemWidth = remember(barSize) { barSize.width.toFloat() / (buttons.size * 2) }
	// This is the centre of the selected slot: index 2 gives 2*2*100 + 100 = 500 px.
	val targetOffset = remember(selected, itemWidth) { selected * 2 * itemWidth + itemWidth }
	val itemSizePx = with(LocalDensity.current) { itemSize.toPx() }.toInt()
	val offset = updateTransition(
		targetState = targetOffset,
		label = "offset transition"
	)
	// Both animations use the same damping and stiffness so the float and the offset move in step.
	val springSpec = spring<Float>(dampingRatio = 0.5f, stiffness = 50f)
	// Starting from zero jumps straight to the target instead of animating
	val offsetAnimation by offset.animateFloat(transitionSpec = {
		if (initialState == 0f) snap() else springSpec
	})
	val indicatorOffset by offset.animateIntOffset(transitionSpec = {
		if (initialState == 0f) snap() else spring(dampingRatio = springSpec.dampingRatio, stiffness = springSpec.stiffness)
	}) {
		// Shifts left by the icon size in whole pixels. With a 500 px centre and a 26 dp icon at
		// density 2 (52 px), x is 448.
		IntOffset(it.toInt() - itemSizePx, 0)
	}
	Box {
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
							// The indices follow the order of the buttons list. A tap on an index
							// above 3 only changes the highlight and does not navigate.
							0 -> navController.navigateAndClearHomePage(
								NavigationItem.RESTAURANT_MENU.route + "/" + MyApp.ourInstance.myPreferences.getCurrentRestaurantId()
							)

							1 -> navController.navigateAndClearHomePage(
								NavigationItem.ONLINE_ORDER_BASKET_Checkout.route + "/not_selected/not_selected"
							)

							2 -> navController.navigateAndClearHomePage(NavigationItem.ORDER_HISTORY.route)

							// Guests open Login on top of the stack without clearing it.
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
							Icon(
								imageVector = it.icon,
								contentDescription = it.text,
								modifier = Modifier.size(27.dp * scale),
								tint = color,
							)
							// Only the second button shows the badge, and only for a positive
							// count.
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
	// Whenever the parent changes selectedIndex, it overrides the tapped selection. A tap is kept
	// until selectedIndex changes again. This runs after composition, so the first frame uses 0.
	DisposableEffect(selectedIndex) {
		selected = selectedIndex
		onDispose { }
	}
}

@Composable
fun FixedScaleContent(content: @Composable () -> Unit) {
	val originalDensity = LocalDensity.current.density
	val fixedScale = 1f // Desired fixed font scale

	// Font scale is fixed at 1, so sp text ignores the system font size. The density is kept, so
	// dp sizes are unchanged.
	CompositionLocalProvider(LocalDensity provides Density(originalDensity, fixedScale)) {
		content()
	}
}

@Composable
fun SetStatusBarIcons(statusBarIcons: Boolean) {
	val view = LocalView.current

	// The view's context must be an Activity itself, or this cast throws.
	val window = (view.context as Activity).window
	val insetsController = WindowCompat.getInsetsController(window, view)

	// This is reapplied after every successful recomposition. True asks for dark icons on a light
	// status bar.
	SideEffect {
		insetsController.isAppearanceLightStatusBars = statusBarIcons
	}
}

/**
 * A null entry or route gives false. Only these three routes show the bar.
 */
fun isShowBottomNavigation(backStackEntry: NavBackStackEntry?): Boolean =
	when (backStackEntry?.destination?.route) {
		NavigationItem.HOMEPAGE.route,
		NavigationItem.EXPLORE.route,
		NavigationItem.ProfileScreen.route,
		-> true

		else -> false
	}

fun NavController.navigateAndClearHomePage(route: String) {
	navigate(route) {
		// Pops back to the current restaurant's menu and keeps that menu on the stack.
		popUpTo(NavigationItem.RESTAURANT_MENU.route + "/" + MyApp.ourInstance.myPreferences.getCurrentRestaurantId()) {
			inclusive = false
		}
		// Re-tapping the current tab does not stack a second copy. Saved state is not restored, so
		// the screen opens fresh.
		launchSingleTop = true
		restoreState = false
	}
}
