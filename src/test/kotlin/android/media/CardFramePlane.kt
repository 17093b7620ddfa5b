package android.media

import java.nio.ByteBuffer

/** One plane of a camera frame made by the card scanner's camera stand-in (Image.Plane can only be made in this package). */
class CardFramePlane(private val buffer: ByteBuffer, private val rowStride: Int, private val pixelStride: Int) : Image.Plane() {
    override fun getRowStride() = rowStride
    override fun getPixelStride() = pixelStride
    override fun getBuffer() = buffer
}
