package cart

import android.os.SystemClock
import android.view.View
import com.torlanix.ui.AddShoppingCartButton

/**
 * The add-to-cart button's click listener: a tap starts the button's add-to-cart through its
 * presenter, and taps within [delay] ms of the last accepted one are ignored.
 */
class DebounceClickListener(
    private val button: AddShoppingCartButton,
    private val delay: Long,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < delay) {
            return
        }
        lastClickTime = now
        button.presenter.addToCart()
    }
}
