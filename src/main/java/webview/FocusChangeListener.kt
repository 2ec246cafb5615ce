package webview

import android.view.View
import com.torlanix.product.productplus.TorlanixWebActivity

/** Shows the zoom strip (then lets it fade) when the page's web view gains focus. */
class FocusChangeListener(private val activity: TorlanixWebActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            activity.fadeHandler.sendEmptyMessage(1)
            activity.fadeHandler.sendEmptyMessage(0)
        }
    }
}
