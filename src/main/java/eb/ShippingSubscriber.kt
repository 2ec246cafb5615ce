package eb

import android.content.Context
import android.widget.Toast
import app.event.StringRes2
import app.rx.BaseSubscriber
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import db.ShippingDataCallback

/**
 * Hands the shop's pay and shipping display settings to [callback]; a reply without them, or a
 * failed request, is told to the member in [context].
 */
class ShippingSubscriber(
    private val context: Context,
    private val callback: ShippingDataCallback,
) : BaseSubscriber<ShopPayShippingReturnCode>() {

    override fun onNext(value: ShopPayShippingReturnCode) {
        val data = value.data
        if (data != null) {
            callback.onDataLoaded(data)
        } else {
            showError()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        showError()
    }

    private fun showError() {
        Toast.makeText(context, StringRes2.dialog_error_title, Toast.LENGTH_SHORT).show()
    }
}
