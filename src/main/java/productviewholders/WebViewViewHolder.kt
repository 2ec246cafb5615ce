package productviewholders

import android.view.View
import android.webkit.WebView
import adapter.BaseViewHolder
import productitems.WebViewItem

/**
 * Shows a sale page's HTML description; the row itself is the WebView. The page is loaded again
 * only when the HTML changes, since the same holder is kept while the list scrolls.
 */
class WebViewViewHolder(itemView: View) : BaseViewHolder<WebViewItem>(itemView) {
    private var loadedHtml: String? = null

    override fun bind(element: WebViewItem, position: Int) {
        if (element.html != loadedHtml) {
            loadedHtml = element.html
            (itemView as WebView).loadDataWithBaseURL(null, element.html, "text/html", "utf-8", null)
        }
    }
}
