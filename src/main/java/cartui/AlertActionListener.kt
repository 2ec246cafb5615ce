package cartui

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import viewdata.AlertInfo

/**
 * A button of the next-step alert ([code] 0 positive, 1 negative): a button with a link opens it,
 * otherwise the dialog just closes.
 */
class AlertActionListener(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val button: AlertInfo.Button,
    private val code: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val url = button.url
        if (!url.isNullOrEmpty()) {
            fragment.openRedirectUrl(url)
        }
    }
}
