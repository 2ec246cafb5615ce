package tracking.gaevents

import android.view.View
import app.navigation.AppRoutes
import com.torlanix.ui.ProductBottomButton

/**
 * Taps on the product page's bottom bar, by [kind]: 0 the no-stock button (nearby stores'
 * stock), 1 the back-in-stock alert button, 2 the cart icon (opens the cart), 3 the cancel
 * back-in-stock alert button. 0, 1 and 3 go to the bar's OnButtonClickListener.
 */
class BottomButtonClickListener(
    private val button: ProductBottomButton,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> button.onButtonClickListener?.onLoginRequired()
            1 -> button.onButtonClickListener?.onBuyNowClick(v)
            2 -> AppRoutes.openShoppingCart(v.context)
            else -> button.onButtonClickListener?.onNotifyClick(v)
        }
    }
}
