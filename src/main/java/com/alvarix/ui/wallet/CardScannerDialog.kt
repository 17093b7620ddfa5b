/*
 * Shows a full-screen camera dialog that reads a payment card and reports it once.
 * CardScannerDialog owns one analysis thread and two states, the status text and a scanned flag,
 * and passes them to createPreviewView, which binds preview and analysis to the lifecycle owner.
 * Each analyzer result hops to the main thread, where it replaces the text and, once number,
 * expiry and name are all non-empty, sets the flag and calls onCardScanned. Leaving composition
 * unbinds the camera and shuts the thread down.
 */
package com.alvarix.ui.wallet

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.white
import com.alvarix.utils.CardTextAnalyzer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Full-screen camera dialog that reads a card: the back camera's frames go to CardTextAnalyzer, its
 * progress is shown under the preview, and the card is handed to onCardScanned once the number, the
 * expiry and the name have all been read.
 */
@Composable
fun CardScannerDialog(
    onDismiss: () -> Unit,
    onCardScanned: (ScannedCardInfo) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Remembered so recompositions reuse one thread; a new executor each time would also change
    // the DisposableEffect key and shut the running one down.
    val executor = remember { Executors.newSingleThreadExecutor() }
    // Shown until the analyzer sends its first message.
    val statusMessage = remember { mutableStateOf("Scanning card number...") }
    // Stays true after the first report, so later frames that still read a full card are ignored;
    // only the main thread reads or writes it.
    val isScanned = remember { mutableStateOf(false) }

    // The camera and the analysis thread end with the dialog
    DisposableEffect(executor) {
        onDispose {
            val providerFuture = ProcessCameraProvider.getInstance(context)
            providerFuture.addListener({
                // A failure to get the provider or to unbind is swallowed so the executor below
                // still shuts down.
                runCatching { providerFuture.get().unbindAll() }
                // The frame being analysed may finish, but no further frames are accepted.
                executor.shutdown()
            }, ContextCompat.getMainExecutor(context))
        }
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)) {
            // The factory runs once when the view is created, so the camera is bound once per
            // dialog, not on each recomposition.
            AndroidView(
                factory = { context ->
                    createPreviewView(lifecycleOwner, executor, onCardScanned, statusMessage, isScanned, context)
                },
                modifier = Modifier.fillMaxSize()
            )
            // Reading statusMessage.value here makes every posted message redraw this text.
            CommonTextViewSize16(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(32.dp),
                text = statusMessage.value,
                color = white,
                textAlign = TextAlign.Center
            )
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
            ) {
                Icon(Icons.Filled.Close, contentDescription = "Close", tint = white)
            }
        }
    }
}

/**
 * Binds the back camera's preview and a text analysis to the lifecycle. Results arrive on the
 * analysis thread and are handed on from the main thread; the card is reported once only.
 */
private fun createPreviewView(
    lifecycleOwner: LifecycleOwner,
    executor: ExecutorService,
    onResult: (ScannedCardInfo) -> Unit,
    statusMessage: MutableState<String>,
    isScanned: MutableState<Boolean>,
    context: Context
): PreviewView {
    val previewView = PreviewView(context)
    val mainExecutor = ContextCompat.getMainExecutor(context)
    // Frames arriving while the analyzer is busy are dropped in favour of the newest, so a slow
    // read builds no backlog.
    val imageAnalysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
    imageAnalysis.setAnalyzer(executor, CardTextAnalyzer { info, message ->
        mainExecutor.execute {
            statusMessage.value = message
            // Example: number and expiry read but name empty only updates the text; the first
            // callback with all three reports the card.
            if (!isScanned.value && info.cardNumber.isNotEmpty() && info.expiryDate.isNotEmpty() &&
                info.cardHolderName.isNotEmpty()
            ) {
                isScanned.value = true
                onResult(info)
            }
        }
    })
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    cameraProviderFuture.addListener({
        try {
            val preview = Preview.Builder().build()
            preview.surfaceProvider = previewView.surfaceProvider
            val cameraProvider = cameraProviderFuture.get()
            // Clears use cases left bound on the shared provider, so only this preview and
            // analysis stay bound.
            cameraProvider.unbindAll()
            // Tied to the lifecycle owner, the camera stops with it; closing the dialog earlier is
            // handled by the DisposableEffect.
            cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis)
        } catch (e: Exception) {
            // No usable camera: the dialog stays open on its status text
            statusMessage.value = "Camera unavailable"
        }
    }, mainExecutor)
    return previewView
}
