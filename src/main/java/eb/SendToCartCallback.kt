package eb

import android.view.View
import android.widget.Toast
import api.ReturnCodeType
import app.event.StringRes2
import app.rx.BaseSubscriber
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity

/**
 * The answer to the cart screen's send-to-cart code: a refused code or a failed request is told to
 * the member; either way the screen goes on to its cart content.
 */
class SendToCartCallback(private val activity: ShoppingCartActivity) : BaseSubscriber<ReturnCode>() {

    override fun onNext(value: ReturnCode) {
        if (ReturnCodeType.API0001.name != value.ReturnCode) {
            Toast.makeText(activity, value.Message ?: activity.getString(StringRes2.dialog_error_title), Toast.LENGTH_SHORT).show()
        }
        showCartContent()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        Toast.makeText(activity, StringRes2.dialog_error_title, Toast.LENGTH_SHORT).show()
        showCartContent()
    }

    private fun showCartContent() {
        // The cart fetch shows the progress bar again; the preview does not need it.
        activity.progressBar.visibility = View.GONE
        activity.showCartContent()
    }
}
