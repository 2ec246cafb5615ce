package secondscreenadapter

import android.app.Activity
import android.view.View
import com.torlanix.product.secondscreen.ProductSecondScreenFragment

/**
 * The description's zoom button: hands the HTML description (with the video, if any) to the
 * page listener, which shows it full screen.
 */
class ZoomButtonClickListener(
    private val fragment: ProductSecondScreenFragment,
    private val activity: Activity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        ProductSecondScreenFragment.applyHtmlWithVideo(
            fragment,
            activity,
            fragment.adapter.htmlContent.orEmpty(),
            fragment.youtubeUrl
        )
    }
}
