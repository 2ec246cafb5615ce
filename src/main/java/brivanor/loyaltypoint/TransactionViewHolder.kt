/*
 * Binds one TransactionInfoWrapper into a loyalty point history row and, for transaction rows with
 * an order id, opens the order detail screen on tap. bind stores the item that the click handler
 * set up in init later reads, so a row must be bound before it can be clicked. Points are shown
 * signed and grouped, in red when negative.
 */
package brivanor.loyaltypoint

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointOccurType
import app.event.ColorResources
import app.event.StringRes2
import app.event.ViewIds
import config.AppConfig
import config.UrlHelper
import app.util.DateFormatter
import com.torlanix.nineyirouter.NyRouter as Router
import theme.ThemeManager
import java.math.BigDecimal
import java.text.DecimalFormat

open class TransactionViewHolder(
    itemView: View,
    listener: MemberLoyaltyPointView.LoyaltyPointListener?
) : BaseViewHolder(itemView) {

    var typeText: TextView = itemView.findViewById(ViewIds.member_loyalty_point_transaction_type)
    var shoppingCartCodeText: TextView =
        itemView.findViewById(ViewIds.member_loyalty_point_transaction_shoppingcart_code)
    var pointsText: TextView = itemView.findViewById(ViewIds.member_loyalty_point_transaction_points)
    var timeText: TextView = itemView.findViewById(ViewIds.member_loyalty_point_transaction_time)
    var descriptionText: TextView =
        itemView.findViewById(ViewIds.member_loyalty_point_transaction_description)
    var arrowIcon: ImageView = itemView.findViewById(ViewIds.member_loyalty_point_transaction_arrow_icon)

    init {
        itemView.setOnClickListener {
            // Taps do nothing unless the row has an order id, a listener was passed and occurType
            // is Transaction; the listener is then cast to TransactionItemClickListener, so any
            // other listener type throws here.
            if (item.displayForOrderId.isNullOrEmpty() || listener == null || item.occurType != LoyaltyPointOccurType.Transaction) {
                return@setOnClickListener
            }
            val clickListener = listener as TransactionItemClickListener
            // The URL is https plus the configured host plus the redirect path with orderId,
            // ending in an empty shopId parameter before the builder is handed to
            // UrlHelper.buildWithShopId.
            val builder = StringBuilder("https://").append(AppConfig.config.getHost())
                .append("/V2/LoyaltyPoint/TelriNexDetailRedirect?orderId=").append(item.displayForOrderId)
                .append("&shopId=")
            val url = UrlHelper.buildWithShopId(AppConfig.config, builder)
            Router.buildRoute(
                "com.torlanix.base.router.args.MyTradesDetailV2",
                MyTradesDetailFragmentArgs(url).toBundle()
            ).navigate(clickListener.loyaltyPointView.fragment.activity, null)
        }
    }

    /**
     * Set by bind; reading it in the click handler before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: TransactionInfoWrapper

    override fun bind(item: TransactionInfoWrapper) {
        this.item = item
        typeText.text = item.displayForOccurType

        if (item.occurType == LoyaltyPointOccurType.Transaction) {
            arrowIcon.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so the row text lines up whether
            // or not the arrow shows.
            arrowIcon.visibility = View.INVISIBLE
        }

        if (item.displayForOrderId.isNullOrEmpty()) {
            shoppingCartCodeText.visibility = View.GONE
        } else {
            shoppingCartCodeText.visibility = View.VISIBLE
            shoppingCartCodeText.text =
                itemView.resources.getString(
                    StringRes2.member_loyalty_point_order_number,
                    item.displayForOrderId
                )
        }

        if (item.description == null || item.description.isEmpty()) {
            descriptionText.visibility = View.GONE
        } else {
            descriptionText.visibility = View.VISIBLE
            descriptionText.text = item.description
        }

        val dateFormatter = DateFormatter(item.date)
        dateFormatter.includeTime = true
        timeText.text = dateFormatter.toString()
        // Example: 1234.50 prints as +1,234.5, 10 as +10, zero as +0 and -3.25 as -3.25; the
        // fraction limit of 99 keeps every nonzero decimal digit instead of rounding to one.
        val pointFormat = DecimalFormat("#,##0.#")
        pointFormat.maximumFractionDigits = 99
        pointFormat.positivePrefix = "+"
        pointsText.text = pointFormat.format(item.points)
        // Only negative amounts are red; zero and positive amounts use black.
        pointsText.setTextColor(if (item.points.compareTo(BigDecimal.ZERO) < 0) ThemeManager.getInstance().getColor(itemView.resources.getColor(ColorResources.cms_color_regularRed)) else Color.BLACK)
    }
}
