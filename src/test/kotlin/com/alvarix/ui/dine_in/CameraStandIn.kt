// Stand-in for the phone's camera (a device), for the tests: Robolectric's android.hardware.Camera with one back camera,
// a preview surface that says it is ready, and preview frames (NV21) showing a QR code. zxing-android-embedded's
// scanner opens the camera, asks for the frames and decodes them with ZXing as on a phone.
package com.alvarix.ui.dine_in

import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.camera.CameraInstance
import com.journeyapps.barcodescanner.camera.CameraManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

object CameraStandIn {
    /** The phone has one back camera; called before the scanner opens it. */
    fun install() = ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })

    /** One step of pointing the camera at the QR code of [code]: the surface is ready once laid out, then a frame. */
    fun show(code: String) {
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull() ?: return
        val scanner = find(activity.window.decorView) ?: return
        val preview = (0 until scanner.barcodeView.childCount).map { scanner.barcodeView.getChildAt(it) }
            .filterIsInstance<TextureView>().firstOrNull() ?: return
        if (scanner.barcodeView.previewSize == null || preview.width == 0) return
        if (preview.surfaceTexture == null) {
            val texture = SurfaceTexture(0)
            preview.setSurfaceTexture(texture)
            preview.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, preview.width, preview.height)
        }
        val instance = scanner.barcodeView.cameraInstance ?: return
        val camera = (CameraInstance::class.java.getDeclaredMethod("getCameraManager")
            .apply { isAccessible = true }.invoke(instance) as CameraManager).camera ?: return
        val size = camera.parameters.previewSize
        shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height))
    }

    private fun find(view: View): DecoratedBarcodeView? = view as? DecoratedBarcodeView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /** An NV21 frame: the code's modules dark on white in the middle, no colour. */
    private fun frame(code: String, width: Int, height: Int): ByteArray {
        val side = minOf(width, height) / 2
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side)
        val left = (width - matrix.width) / 2
        val top = (height - matrix.height) / 2
        val frame = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) for (x in 0 until width) {
            val dark = x - left in 0 until matrix.width && y - top in 0 until matrix.height && matrix[x - left, y - top]
            frame[y * width + x] = if (dark) 0 else 255.toByte()
        }
        return frame
    }
}
