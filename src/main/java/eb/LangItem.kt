package eb

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity

/** The cart's product page (HTML) screen's client: a tapped link opens outside the app, the page itself stays. */
class LangItem(private val activity: ShoppingCartProductPlusWebActivity) : WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        return true
    }
}
