/*
 * Lays out a FitWidthImageView holding a 100×50 bitmap with side padding and checks that the image
 * matrix scales it to the width between the paddings.
 */
package app.cms.adapter

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FitWidthImageViewTest {

    @Test
    fun cmsImageIsScaledToFillTheWidthBetweenPaddings() {
        val context = RuntimeEnvironment.getApplication()
        val view = FitWidthImageView(context)
        val bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)
        // setTargetDensity(bitmap.density) keeps the drawable's intrinsic size at 100×50 pixels,
        // whatever the display density.
        view.setImageDrawable(BitmapDrawable(context.resources, bitmap).apply { setTargetDensity(bitmap.density) })
        view.setPadding(10, 0, 10, 0)

        view.layout(0, 0, 300, 200)

        val values = FloatArray(9)
        view.imageMatrix.getValues(values)
        // 300 wide minus 10 and 10 of padding leaves 280, and 280 / 100 = 2.8; values[0] and
        // values[4] are the x and y scales, so equal values mean the aspect ratio is kept.
        assertEquals(2.8f, values[0], 0.001f)
        assertEquals(2.8f, values[4], 0.001f)
    }
}
