package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * Draws [content] as a square code image of [size] pixels in the barcode format named by
 * [format] (a zxing BarcodeFormat name such as "QR_CODE"). [contentType] says what the content
 * is ("TEXT_TYPE" for plain text); [extras] carries nothing for text.
 */
class QrCodeGenerator(
    private val content: String,
    private val extras: Any?,
    private val contentType: String,
    private val format: String,
    private val size: Int
) {

    @Throws(WriterException::class)
    fun generate(): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = MultiFormatWriter().encode(content, BarcodeFormat.valueOf(format), size, size, hints)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
