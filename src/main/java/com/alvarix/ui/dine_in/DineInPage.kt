/*
 * Shows a live barcode scanner across the top half of the screen, with close and torch buttons
 * laid over it and a scan bottom sheet below. The scanner view is created once, kept in remembered
 * state, and paused when the page leaves composition. Each decoded barcode goes to the view model
 * as a code text change, but only while the code is still blank. The torch flag is flipped by the
 * flash button and pushed to the camera on every recomposition of the scanner block.
 */
package com.alvarix.ui.dine_in

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.offWhite
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.CompoundBarcodeView
import kotlin.random.Random

@Composable
fun DineInPage(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    viewModel: DienInViewModel = hiltViewModel(),
    pageType: Int? = null
) {
    // Holds the most recent decoded text; it is written only from the scanner callback and then
    // passed on to the view model.
    var lastReadBarcode = remember {
        mutableStateOf<String?>(null)
    }
    // Read both when the view is first built and after the AndroidView on each recomposition, so
    // the camera follows the flash button.
    val torchState = remember {
        mutableStateOf(false)
    }
    var showDialog = remember {
        mutableStateOf<Boolean>(true)
    }

    // Starts at a random value; assigning a new value would make the key block below discard the
    // AndroidView and run its factory again.
    val recomposeFlag = remember {
        mutableIntStateOf(Random.nextInt())
    }
    val context = LocalContext.current
    // Because the view is remembered, every factory run reuses this same CompoundBarcodeView
    // instance instead of creating a new camera view.
    var preview = remember { mutableStateOf(CompoundBarcodeView(context)) }
    // The Unit key sets this effect up once; when the page leaves composition the camera preview
    // is paused to balance the resume call in the factory.
    DisposableEffect(Unit) {
        onDispose { preview.value.pause() }
    }
    WithDesignScale { designScale ->
        Box(contentAlignment = Alignment.TopStart) {
            // The scanner view is rebuilt whenever the flag changes
            key(recomposeFlag.intValue) {
                // The factory runs only when the view first enters composition or the key changes,
                // so the torch setting inside it only covers the initial state.
                AndroidView(
                    factory = { context ->
                        preview.value.setStatusText("")
                        if (torchState.value) {
                            preview.value.barcodeView.setTorch(true)
                        } else {
                            preview.value.barcodeView.setTorch(false)
                        }
                        preview.value.apply {
                            // Requires the composition's context to be an Activity, because
                            // CaptureManager is bound to an Activity.
                            val capture = CaptureManager(context as Activity, this)
                            // A bare scan-action intent with no extras, so CaptureManager falls
                            // back to its default scan settings; null is passed because there is
                            // no saved instance state.
                            val intent = Intent("com.google.zxing.client.android.SCAN")
                            capture.initializeFromIntent(intent, null)
                            capture.decode()
                            this.barcodeView
                            // The callback fires for every decoded frame, not just once, so the
                            // guard below decides which results are kept.
                            this.decodeContinuous { result ->
                                // Only take a scanned code while no code has been entered yet
                                if (viewModel.uiState.value.code.trim().length <= 0) {
                                    if (result.text != null) {
                                        lastReadBarcode.value = result.text
                                        viewModel.onEvent(
                                            StateEvent.OnCodeTextChange(
                                                lastReadBarcode.value.toNonNullString()
                                            )
                                        )
                                    }
                                }
                            }
                            // Starts the camera preview; the DisposableEffect above pauses it
                            // again.
                            this.resume()
                        }
                    },
                    modifier = modifier.fillMaxHeight(0.5f)
                )
                // Because torchState is read here, toggling it recomposes this block and sets the
                // torch without rebuilding the scanner view.
                if (torchState.value) preview.value.barcodeView.setTorch(true)
                else preview.value.barcodeView.setTorch(false)
            }
            Row(
                modifier = modifier
                    .padding(
                        horizontal = (15 * designScale).dp,
                        vertical = (10 * designScale).dp
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Close Button",
                    modifier = modifier
                        .padding(
                            (20 * designScale).dp,
                        )
                        .clickable {
                            // Leaves the scanner by moving up the navigation back stack.
                            navController!!.navigateUp()
                        }
                        .background(
                            offWhite,
                            shape = RoundedCornerShape((20 * designScale).dp)
                        )
                        .size((35 * designScale).dp)
                        .width(IntrinsicSize.Min)
                        .padding((12 * designScale).dp)
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_flash),
                    contentDescription = null,
                    modifier = modifier
                        .padding(
                            (20 * designScale).dp,
                        )
                        .clickable {
                            // Only flips the flag; the recomposition it triggers lets the torch
                            // code after the AndroidView turn the light on or off.
                            torchState.value = !torchState.value

                        }
                        .background(
                            offWhite,
                            shape = RoundedCornerShape((20 * designScale).dp)
                        )
                        .size((35 * designScale).dp)
                        .padding((12 * designScale).dp)
                )
            }
        }
        // The sheet is given the same view model, so a code filled in by the scanner is visible
        // there.
        if (showDialog.value) {
            DineInScanBottomSheet(
                navController = navController,
                pageType = pageType,
                viewModel = viewModel
            )
        }

    }
}
