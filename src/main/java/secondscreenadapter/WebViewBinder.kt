package secondscreenadapter

import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import productitems.WebViewItem
import recycler.OnItemClickListener

/**
 * A tap on the HTML description row shows the description full screen, as the zoom button does.
 */
class WebViewBinder(private val fragment: ProductSecondScreenFragment) : OnItemClickListener {
    override fun onItemClick(item: Any, position: Int) {
        val activity = fragment.activity ?: return
        ProductSecondScreenFragment.applyHtmlWithVideo(
            fragment,
            activity,
            (item as WebViewItem).html,
            fragment.youtubeUrl
        )
    }
}
