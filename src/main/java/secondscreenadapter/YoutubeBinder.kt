package secondscreenadapter

import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.event.StringRes2
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import productitems.YoutubeItem
import recycler.OnItemClickListener

/**
 * A tap on the video row opens the sale page's YouTube video outside the app and is tracked.
 */
class YoutubeBinder(private val fragment: ProductSecondScreenFragment) : OnItemClickListener {
    override fun onItemClick(item: Any, position: Int) {
        val context = fragment.context ?: return
        AnalyticsTracker.tracker().trackEvent(
            context.getString(StringRes2.ga_category_product_page),
            context.getString(StringRes2.ga_action_product_page_click_youtube),
            fragment.salePageId.toString()
        )
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((item as YoutubeItem).url)))
    }
}
