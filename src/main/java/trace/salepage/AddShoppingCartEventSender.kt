package trace.salepage

import app.analytics.AnalyticsTracker
import app.event.StringRes2
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.ui.AddShoppingCartButton
import returncode.ReturnCode2

/**
 * Reports a favourites row's successful add-to-cart to analytics (screen: the wish list, label:
 * the row's sale page id); a failed add sends nothing.
 */
class AddShoppingCartEventSender(private val holder: ViewHolder) : AddShoppingCartButton.AddToCartListener() {

    /** The add has ended; only API5101 means the item went in. */
    override fun onError(code: ReturnCode) {
        if (ReturnCode2.API5101.name != code.ReturnCode) return
        AnalyticsTracker.getInstance().trackCartAction(
            holder.itemView.context.getString(StringRes2.fa_wish_list),
            null,
            holder.salePageView.presenter.salePageId.toString(),
        )
    }
}
