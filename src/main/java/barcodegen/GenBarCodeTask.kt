package barcodegen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.torlanix.event.GenBarCodeEvent
import de.greenrobot.event.EventBus
import kotlin.concurrent.thread

/**
 * Draws a barcode in [format], [width] pixels wide and 60dp tall, off the main thread, and posts
 * it as a [GenBarCodeEvent] on the EventBus.
 */
class GenBarCodeTask(
    private val context: Context,
    private val width: Int,
    private val format: BarcodeFormat
) {

    fun execute(input: String) {
        val height = (HEIGHT_DP * context.resources.displayMetrics.density).toInt()
        thread {
            EventBus.getDefault().post(GenBarCodeEvent(draw(input, height), input))
        }
    }

    /** Null for a code the format cannot encode. */
    private fun draw(input: String, height: Int): Bitmap? = try {
        val matrix = MultiFormatWriter().encode(input, format, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    } catch (e: WriterException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }

    private companion object {
        const val HEIGHT_DP = 60
    }
}
