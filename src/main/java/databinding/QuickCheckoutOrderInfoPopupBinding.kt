/*
 * Gathers the popup's many views into one object so the order info popup can fill them without id
 * lookups. inflate creates the root, adds it to parent only when asked, and hands it to bind. bind
 * can also wrap a root inflated elsewhere. bind resolves every field through find, which throws on
 * the first absent id, so a returned binding has every child view set.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.event.LayoutIds
import app.event.ViewIds

/**
 * The views of quick_checkout_order_info_popup: the title and close button, the loading bar, the
 * receiver rows, pay type, the item list, the price rows with their discount groups, the error
 * row, the points bar with its hint bubble, and the footer buttons.
 */
class QuickCheckoutOrderInfoPopupBinding private constructor(
    private val rootView: LinearLayout,
    val titleText: TextView,
    val closeBtn: View,
    val progressBar: ProgressBar,
    val headerGroup: View,
    val emptyMessage: TextView,
    val contentGroup: View,
    val receiverGroup: View,
    val recipientName: TextView,
    val recipientPhone: TextView,
    val recipientAddress: TextView,
    val earliestDateText: TextView,
    val totalLabelText: TextView,
    val earliestPointText: TextView,
    val payType: TextView,
    val balanceText: TextView,
    val productsInfo: TextView,
    val productsCount: TextView,
    val listLayout: LinearLayout,
    val footerText: TextView,
    val totalPrice: TextView,
    val shippingFee: TextView,
    val shippingFeeDiscountGroup: View,
    val validGroup: View,
    val shippingFeeDiscount: TextView,
    val promotionGroup: View,
    val expireGroup: View,
    val expireText: TextView,
    val promotionDiscount: TextView,
    val emptyGroup: View,
    val couponDiscount: TextView,
    val totalPayment: TextView,
    val errorGroup: View,
    val errorMessage: TextView,
    val pointsText: TextView,
    val dividerView: View,
    val editOrderBtn: TextView,
    val confirmCheckoutBtn: TextView,
    val confirmBtn: TextView,
    val progressbar: ProgressBar,
) : ViewBinding {

    /**
     * Overrides with the narrower LinearLayout type so callers get the root without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuickCheckoutOrderInfoPopupBinding {
            // parent is passed only for its layout parameters. The root is added below at most
            // once, and only when attachToParent is true and parent is non-null.
            val root = inflater.inflate(LayoutIds.quick_checkout_order_info_popup, parent, false)
            if (attachToParent) parent?.addView(root)
            // Routes through the same lookup path as direct bind calls, so both fail the same way
            // when a view is absent.
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): QuickCheckoutOrderInfoPopupBinding {
            // Named arguments are evaluated in the order written, so the first absent id in this
            // list is the one the exception reports. The root cast requires the layout's top
            // element to be a LinearLayout. progressBar and progressbar come from two distinct
            // ids, progress_bar and progressbar.
            return QuickCheckoutOrderInfoPopupBinding(
                root as LinearLayout,
                titleText = find(root, ViewIds.title_text),
                closeBtn = find(root, ViewIds.close_btn),
                progressBar = find(root, ViewIds.progress_bar),
                headerGroup = find(root, ViewIds.header_group),
                emptyMessage = find(root, ViewIds.empty_message),
                contentGroup = find(root, ViewIds.content_group),
                receiverGroup = find(root, ViewIds.receiver_group),
                recipientName = find(root, ViewIds.recipient_name),
                recipientPhone = find(root, ViewIds.recipient_phone),
                recipientAddress = find(root, ViewIds.recipient_address),
                earliestDateText = find(root, ViewIds.earliest_date_text),
                totalLabelText = find(root, ViewIds.total_label_text),
                earliestPointText = find(root, ViewIds.earliest_point_text),
                payType = find(root, ViewIds.pay_type),
                balanceText = find(root, ViewIds.balance_text),
                productsInfo = find(root, ViewIds.products_info),
                productsCount = find(root, ViewIds.products_count),
                listLayout = find(root, ViewIds.list_layout),
                footerText = find(root, ViewIds.footer_text),
                totalPrice = find(root, ViewIds.total_price),
                shippingFee = find(root, ViewIds.shipping_fee),
                shippingFeeDiscountGroup = find(root, ViewIds.shipping_fee_discount_group),
                validGroup = find(root, ViewIds.valid_group),
                shippingFeeDiscount = find(root, ViewIds.shipping_fee_discount),
                promotionGroup = find(root, ViewIds.promotion_group),
                expireGroup = find(root, ViewIds.expire_group),
                expireText = find(root, ViewIds.expire_text),
                promotionDiscount = find(root, ViewIds.promotion_discount),
                emptyGroup = find(root, ViewIds.empty_group),
                couponDiscount = find(root, ViewIds.coupon_discount),
                totalPayment = find(root, ViewIds.total_payment),
                errorGroup = find(root, ViewIds.error_group),
                errorMessage = find(root, ViewIds.error_message),
                pointsText = find(root, ViewIds.points_text),
                dividerView = find(root, ViewIds.divider_view),
                editOrderBtn = find(root, ViewIds.edit_order_btn),
                confirmCheckoutBtn = find(root, ViewIds.confirm_checkout_btn),
                confirmBtn = find(root, ViewIds.confirm_btn),
                progressbar = find(root, ViewIds.progressbar),
            )
        }

        /**
         * Searches the views below root for id, inferring T from the parameter it fills at each
         * call. On a miss it throws a NullPointerException whose message ends in the resource
         * name, for example the full name of confirm_btn when a layout lacks it.
         */
        private fun <T : View> find(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
