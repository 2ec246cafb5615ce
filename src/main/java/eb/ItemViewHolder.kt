package eb

import android.view.View
import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity

/** The cart's product page (HTML) screen's zoom-out button: zooms out and keeps the zoom strip up a while longer. */
class ItemViewHolder(private val activity: ShoppingCartProductPlusWebActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.webView.zoomOut()
        activity.webHandler.sendEmptyMessage(1)
        activity.webHandler.sendEmptyMessage(0)
    }
}
