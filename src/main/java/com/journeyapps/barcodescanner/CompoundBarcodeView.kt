// Stand-in for the camera scanner view of zxing-android-embedded: the camera is a device, so its frames are
// images handed in with CompoundBarcodeView.show(image). While the view runs (resume to pause), ZXing core
// decodes each image and the decodeContinuous callback gets what it reads.
package com.journeyapps.barcodescanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

class CompoundBarcodeView(context: Context) : FrameLayout(context) {
    val barcodeView = BarcodeView()
    private var callback: BarcodeCallback? = null

    fun setStatusText(text: String?) {}

    fun decodeContinuous(callback: BarcodeCallback) {
        this.callback = callback
    }

    fun resume() {
        running = this
    }

    fun pause() {
        if (running === this) running = null
    }

    private fun decode(image: Bitmap) {
        val pixels = IntArray(image.width * image.height)
        image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
        val source = RGBLuminanceSource(image.width, image.height, pixels)
        val result = try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: NotFoundException) {
            return
        }
        callback?.barcodeResult(BarcodeResult(result))
    }

    companion object {
        private var running: CompoundBarcodeView? = null

        /** A camera frame: the running scanner decodes it. */
        fun show(image: Bitmap) {
            running?.decode(image)
        }
    }
}

class BarcodeView {
    fun setTorch(on: Boolean) {}
}

class CaptureManager(activity: Activity, barcodeView: CompoundBarcodeView) {
    fun initializeFromIntent(intent: Intent?, savedInstanceState: Bundle?) {}

    fun decode() {}
}

fun interface BarcodeCallback {
    fun barcodeResult(result: BarcodeResult)
}

class BarcodeResult(private val result: Result) {
    val text: String?
        get() = result.text
}
