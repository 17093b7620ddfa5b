/*
 * Two composables wrap caller content in CustomModalBottomSheet, which gets a transparent
 * container and no drag handle, and each draws its own top-rounded panel inside it. Each keeps a
 * local isVisible flag that turns true 50 ms after first composition. AnimatedVisibility reads
 * that flag to slide, fade and scale the panel in from the bottom. BaseBottomSheetDialog draws a
 * cream panel with an optional title row, and its close button hides the panel and calls onDismiss
 * 300 ms later. BaseBottomSheetWithoutSpaceDialog draws a white panel with no header, no padding
 * and no close path of its own.
 */
package com.alvarix.base

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows a sheet with a cream panel, an optional centered title with a close button, and padded
 * caller content. height is passed through as the sheet's scale, and the sheet is as wide as the
 * screen in dp. The default sheetState skips the partially expanded stage.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheetDialog(
    height: Float,
    modifier: Modifier = Modifier,
    title:String,
    cancelable: Boolean = false,
    showHeader: Boolean = true,
    widthFraction: Float = 1f,
    autoExpand: Boolean = false,
    showScrim: Boolean = true,
    fontSize: TextUnit = 24.sp,
    onDismiss: () -> Unit,
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // Both values are read from LocalConfiguration, so a configuration change such as rotation
    // recomposes with the new width, and that width sets the sheet width below.
    val screenWidth = configuration.screenWidthDp.dp

    // Remembered once so the close button's clickable keeps the same source across recompositions;
    // paired with indication = null it draws no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Starts false so AnimatedVisibility first composes hidden; if it started true, the panel
    // would appear without playing the enter animation.
    var isVisible by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so it runs once each time this enters composition; the 50 ms wait lets the
    // hidden frame compose before the flip to true starts the enter transition.
    LaunchedEffect(Unit) {
        delay(50)
        isVisible = true
    }
    Log.e("screenHeightscreenHeight", "screenHeight $screenHeight width $screenWidth")

    // onDismiss is forwarded unchanged, so dismissals reported by the sheet do not go through
    // isVisible and the exit animation; only the close button below takes that path.
    CustomModalBottomSheet(
        scale = height,
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = modifier
            .fillMaxHeight(widthFraction)
            .width(screenWidth),
        dragHandle = null,
        properties = properties,
        sheetContent = {

            Box(modifier = Modifier
                .background(tranparent)
                .fillMaxSize()
                .navigationBarsPadding(),contentAlignment = Alignment.TopCenter){
                // Enter slides from an offset equal to the full content height, using an 800 ms
                // FastOutSlowIn tween, while it fades in over 600 ms and a bouncy, low-stiffness
                // spring scales it up from 0.8; exit slides down over 800 ms while it fades and
                // shrinks to 0.9 over 600 ms.
                AnimatedVisibility(
                    visible = isVisible,
                    enter =slideInVertically(
                        animationSpec = tween(800, easing = FastOutSlowInEasing),
                        initialOffsetY = { it }   // slide from BOTTOM
                    ) + fadeIn(animationSpec = tween(600)) + scaleIn(
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioMediumBouncy,
                            stiffness = Spring.StiffnessLow
                        ),
                        initialScale = 0.8f
                    ),
                    exit = slideOutVertically(
                        animationSpec = tween(800, easing = FastOutSlowInEasing),
                        targetOffsetY = { it }   // hide to BOTTOM
                    ) +
                            fadeOut(animationSpec = tween(600)) +
                            scaleOut(
                                animationSpec = tween(600),
                                targetScale = 0.9f
                            )

                ) {

                    // Only the top corners are rounded, at 24 dp, so the panel rises from the
                    // bottom edge while the transparent Box around it shows nothing.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .background(creamFFF6EB, shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // When false, the title and close button are left out and content starts
                        // at the panel's top edge with only its own side and bottom padding.
                        if(showHeader){
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 20.dp,
                                        top = 22.dp,
                                        end = 20.dp,
                                        bottom = 24.dp
                                    )
                            ) {
                                // Centered in the full-width Box, so the end-aligned close button
                                // overlaps the row's right side instead of pushing the title off
                                // center; a long title can run under the button.
                                CommonTextViewSize24(
                                    Modifier.align(Alignment.Center),
                                    title,
                                    fontSize,
                                    FontWeight(500),
                                    textAlign = TextAlign.Center,
                                    fontFamily = gilroySemiFont,
                                )
                                // Modifier order matters here: padding before clickable keeps the
                                // 8 dp gap outside the tap target, and clickable before size and
                                // background makes the tappable area the same 38 dp square that is
                                // painted; a 20 dp radius is more than half of 38 dp, so the box
                                // draws as a circle.
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(end = 8.dp)
                                        .clickable(
                                            interactionSource = interactionSource,
                                            indication = null
                                        ) {
                                            // After the first tap isVisible is false, so further
                                            // taps launch no second coroutine and no second
                                            // onDismiss call.
                                            if (isVisible) {
                                                isVisible = false
                                                // let the exit animation run before dismissing
                                                scope.launch {
                                                    // onDismiss fires 300 ms after the tap, before the
                                                    // 600 ms fade and 800 ms slide finish, so the
                                                    // caller's handling overlaps the tail of the exit
                                                    // animation.
                                                    delay(300)
                                                    onDismiss()
                                                }
                                            }
                                        }
                                        .size(38.dp)
                                        .background(primaryColor, RoundedCornerShape(20.dp)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Tinted white over the primaryColor circle; the content
                                    // description gives screen readers a label for the tap target.
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_close),
                                        contentDescription = "Close Button",
                                        tint = white,

                                        )
                                }
                            }
                        }

                        // Caller content gets 24 dp side padding and 20 dp bottom padding but no
                        // top padding, so the space under the header comes from the header's 24 dp
                        // bottom padding.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 24.dp, end = 24.dp, bottom = 20.dp)
                        ) {
                            content()
                        }
                    }
                }
            }

        }
    )
}
/**
 * Bare variant with the same transparent sheet, 50 ms delayed entry and animation specs as
 * BaseBottomSheetDialog, but with a white panel, no header or close button, and no padding around
 * content. fillMaxHeight uses a fixed 0.9 fraction, and no properties argument is passed to the
 * sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheetWithoutSpaceDialog(
    height: Float,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    dismissAction: () -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    content: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val screenWidth = configuration.screenWidthDp.dp

    Log.e("screenHeightscreenHeight", "screenHeight $screenHeight width $screenWidth")
    // Nothing here sets it back to false, so of the two transitions only the enter one plays.
    var isVisible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(50)
        isVisible = true
    }

    // onDismiss goes to the sheet unchanged, which is the only dismissal route in this composable.
    CustomModalBottomSheet(
        scale = height,
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = modifier
            .fillMaxHeight(0.9f)
            .width(screenWidth),
        dragHandle = null,
        sheetContent = {
            Box(modifier = Modifier
                .background(tranparent)
                .fillMaxSize()
                .navigationBarsPadding(),contentAlignment = Alignment.TopCenter){
                AnimatedVisibility(
                    visible = isVisible,
                    enter = slideInVertically(
                        animationSpec = tween(800, easing = FastOutSlowInEasing),
                        initialOffsetY = { it }   // slide from BOTTOM
                    ) + fadeIn(animationSpec = tween(600)) + scaleIn(
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioMediumBouncy,
                            stiffness = Spring.StiffnessLow
                        ),
                        initialScale = 0.8f
                    ),
                    exit = slideOutVertically(
                        animationSpec = tween(800, easing = FastOutSlowInEasing),
                        targetOffsetY = { it }   // hide to BOTTOM
                    ) +
                            fadeOut(animationSpec = tween(600)) +
                            scaleOut(
                                animationSpec = tween(600),
                                targetScale = 0.9f
                            )

                ) {

                    // Same 24 dp top corners as the other panel, but on white.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .background(white, shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Content fills the width edge to edge with no padding, so any spacing is
                        // up to the caller.
                        Column(modifier = Modifier.fillMaxWidth()) {
                            content()
                        }
                    }
                }
            }
        }
    )
}
