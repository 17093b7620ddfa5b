// Stand-ins for the card scanner's devices under Robolectric, which has no camera and cannot load ML Kit's
// native text recognizer: the camera hands the scanner's image analysis a frame showing a card (show(card)),
// and the text recognizer reads the lines printed on the card in the frame.
package com.alvarix.ui.wallet

import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.CardFramePlane
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.Executor

object CardScanStandIn {
    private var analysis: Pair<Executor, ImageAnalysis.Analyzer>? = null

    /** A camera frame: a card with its printed lines, e.g. number, "VALID THRU 12/30" and name. */
    class CardImage(val printedLines: String) : Image() {
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = 856
        override fun getHeight() = 540
        override fun getTimestamp() = System.nanoTime()
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = arrayOf(
            CardFramePlane(ByteBuffer.allocate(width * height), width, 1),
            CardFramePlane(ByteBuffer.allocate(width * height / 4), width / 2, 1),
            CardFramePlane(ByteBuffer.allocate(width * height / 4), width / 2, 1)
        )
        override fun close() {}
    }

    /** Shows the card to the camera: the scanner's analysis gets it as its next frame. */
    fun show(printedLines: String) {
        val (executor, analyzer) = analysis ?: error("No scanner is looking through the camera")
        val image = CardImage(printedLines)
        val info = Proxy.newProxyInstance(ImageInfo::class.java.classLoader, arrayOf(ImageInfo::class.java)) { _, method, _ ->
            when (method.name) {
                "getRotationDegrees" -> 0
                "getTimestamp" -> image.timestamp
                else -> null
            }
        } as ImageInfo
        val frame = Proxy.newProxyInstance(ImageProxy::class.java.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            when (method.name) {
                "getImage" -> image
                "getImageInfo" -> info
                "getFormat" -> image.format
                "getWidth" -> image.width
                "getHeight" -> image.height
                "getCropRect" -> Rect(0, 0, image.width, image.height)
                else -> null
            }
        } as ImageProxy
        executor.execute { analyzer.analyze(frame) }
    }

    fun reset() {
        analysis = null
    }

    @Implements(className = "androidx.camera.core.ImageAnalysis", isInAndroidSdk = false)
    class ShadowImageAnalysis {
        @Implementation
        fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
            analysis = executor to analyzer
        }

        @Implementation
        fun clearAnalyzer() {
            analysis = null
        }
    }

    @Implements(className = "com.google.mlkit.vision.text.TextRecognition", isInAndroidSdk = false)
    class ShadowTextRecognition {
        companion object {
            @JvmStatic
            @Implementation
            fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer =
                Proxy.newProxyInstance(TextRecognizer::class.java.classLoader, arrayOf(TextRecognizer::class.java)) { _, method, args ->
                    when (method.name) {
                        "process" -> Tasks.forResult(
                            Text(((args[0] as InputImage).mediaImage as CardImage).printedLines, emptyList<Any>())
                        )
                        else -> null
                    }
                } as TextRecognizer
        }
    }
}
