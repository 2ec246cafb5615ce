package cartui

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cartdata.SalePageWrapper
import cartdata.ShoppingCartItem
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import prilavik.PrilaVikPresenter
import prilavik.ThresholdPrilaVikPresenter

/**
 * The check sale page's list: each row draws itself ([ShoppingCartItem]); taps go to [listener].
 * The add-on presenters are the host's shared ones (null when the host has none).
 */
class CheckSalePageAdapter(
    val activity: Activity?,
    val prilaVikPresenter: PrilaVikPresenter?,
    val thresholdPrilaVikPresenter: ThresholdPrilaVikPresenter?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the cart rows ask the page to do. */
    interface Listener {
        fun onPromotionEngineClick(promotionId: Int)

        fun onSalePageClick(salePageItem: TelreMex)

        fun onCouponSelectClick()

        fun onDeliveryPeriodSelected(selectedDeliveryPeriod: SelectedDeliveryPeriod)

        fun onIncreaseQty(wrapper: SalePageWrapper)

        fun onDecreaseQty(wrapper: SalePageWrapper)

        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)

        fun onClaimAllCoupons()

        fun onShippingClick()

        fun onPromotionClick(promotionId: Int, promotionType: String, isMatch: Boolean)

        fun onDeleteUnavailableItem(salePageItem: TelreMex)

        fun onSalePageItemClick(wrapper: SalePageWrapper)

        fun onDeleteClick(wrapper: SalePageWrapper)

        fun onActivityWordClick(promotionId: Int, promotionType: String)

        fun onMaxDeliveryCountSelected(selectedMaxDeliveryCount: SelectedMaxDeliveryCount)
    }

    var items: ArrayList<ShoppingCartItem> = ArrayList()

    var listener: Listener? = null

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    /** Rows of one type code share one holder kind, made by the first row of that code. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        items.first { it.getViewType() == viewType }.createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].bind(holder, listener)
    }

    override fun getItemCount(): Int = items.size
}
