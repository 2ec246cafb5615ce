/*
 * Turns coupon data into RecyclerView rows through one sealed family of holders. Three of the
 * holders leave their inflated rows as they are. The ticket holder fills in the image, names,
 * count, status masks and an end date from each PhpCouponItem. Its mode is fixed at construction
 * and picks which date is shown and whether stock limits can grey the ticket out. Each bind sets
 * every mask and visibility again, because a recycled holder still carries the previous row's
 * state.
 */
package coupon.ui.store

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon.R
import app.event.AppContextHolder
import app.fragment.ImageLoader
import app.fragment.nonBlankOr
import display.DisplayUtils
import theme.ThemeManager
import com.torlanix.data.model.php.PhpCouponItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

sealed class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Fills the row for one coupon; only the ticket holder reads the item or the image loader.
     */
    abstract fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int)

    class EmptyCouponViewHolder(itemView: View) : CouponViewHolder(itemView) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
            // Do nothing
        }
    }

    class FooterCouponViewHolder(itemView: View) : CouponViewHolder(itemView) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
            // Do nothing
        }
    }

    class LoadingCouponViewHolder(itemView: View) : CouponViewHolder(itemView) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
            // Do nothing
        }
    }

    class StoreCouponTicketViewHolder(
        private val view: View,
        val listener: CouponAdapter.Listener?,
        private val mode: Int // mode: 0 shows the take end time, 1 shows the use end time
    ) : CouponViewHolder(view) {

        /**
         * The views are found once per holder and reused on every bind; a missing or mismatched ID
         * makes construction throw.
         */
        private val ticketImage = view.findViewById(R.id.store_coupon_ticket_img) as ImageView
        private val shopNameView = view.findViewById(R.id.store_coupon_ticket_shop_name) as TextView
        private val titleView = view.findViewById(R.id.store_coupon_ticket_title) as TextView
        private val qtyView = view.findViewById(R.id.store_coupon_ticket_qty) as TextView
        private val disableMask = view.findViewById(R.id.store_coupon_ticket_disable_mask) as ImageView
        private val statusMaskView = view.findViewById(R.id.store_coupon_ticket_status_mask) as TextView
        private val endTimeView = view.findViewById(R.id.store_coupon_ticket_end_time) as TextView
        private val tagTextView = view.findViewById(R.id.store_coupon_ticket_tag_text) as TextView

        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
            val uri = item.content.uuid.nonBlankOr("")
            imageLoader.loadImage(uri, ticketImage)

            ThemeManager.instance().applyTextStyle(tagTextView)

            titleView.text = item.coupon.name
            shopNameView.text = item.shop.title

            // A coupon this user has already used takes priority over both modes: the row is
            // dimmed with the used label and a tick icon placed 3 dp from the text.
            if (item.coupon.user_usage_status) {
                disableMask.visibility = View.VISIBLE
                statusMaskView.visibility = View.VISIBLE
                statusMaskView.setText(R.string.coupon_list_alreadyuse)
                statusMaskView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coupon_tick, 0, 0, 0)
                statusMaskView.compoundDrawablePadding = DisplayUtils.dpToPx(
                    3f,
                    AppContextHolder.getAppResources().displayMetrics
                )
            } else if (mode == DEFAULT_MODE) {
                val couponElement = item.coupon
                // The ticket is greyed as out of tickets unless it is enabled and the count limit
                // is still above the usage limit; with 10 and 10 the mask shows.
                if (couponElement.isEnabled && couponElement.count_limit > couponElement.usage_limit) {
                    disableMask.visibility = View.GONE
                    statusMaskView.visibility = View.GONE
                } else {
                    disableMask.visibility = View.VISIBLE
                    statusMaskView.visibility = View.VISIBLE
                    statusMaskView.setText(R.string.coupon_already_out_of_ticket)
                    // Clears a tick icon left over from a recycled used-coupon row.
                    statusMaskView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            } else {
                // Other modes never grey a ticket because of stock.
                disableMask.visibility = View.GONE
                statusMaskView.visibility = View.GONE
            }

            // An unlimited type hides the count but keeps its space, so the layout does not shift;
            // the text below is set either way.
            if (item.coupon.type == AppContextHolder.appContext.getString(R.string.coupon_type_unlimited)) {
                qtyView.visibility = View.INVISIBLE
            } else {
                qtyView.visibility = View.VISIBLE
            }

            qtyView.text = String.format(
                AppContextHolder.getAppResources().getString(R.string.coupon_total_count),
                item.coupon.count_limit
            )

            // Modes other than the two constants leave the end time blank.
            endTimeView.text = when (mode) {
                DEFAULT_MODE -> String.format(
                    AppContextHolder.getAppResources().getString(R.string.coupon_list_item_take_end_time),
                    formatDate(item.end_date)
                )
                MY_COUPON_MODE -> String.format(
                    AppContextHolder.getAppResources().getString(R.string.coupon_list_item_use_end_time),
                    formatDate(item.coupon.use_end_date)
                )
                else -> ""
            }

            // Set again on each bind so a click reports the item shown now; with no listener, taps
            // do nothing.
            view.setOnClickListener { listener?.itemOnClick(item) }
        }

        /**
         * Parses the stored timestamp with the full date-time resource pattern and prints only the
         * date part; if parsing fails, the raw string is shown unchanged.
         */
        private fun formatDate(s: String): String {
            try {
                val bookingDate = SimpleDateFormat(
                    AppContextHolder.getAppResources().getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss),
                    Locale.getDefault()
                ).parse(s)
                return SimpleDateFormat(
                    AppContextHolder.getAppResources().getString(R.string.date_format_yyyy_mm_dd),
                    Locale.getDefault()
                ).format(bookingDate)
            } catch (e: ParseException) {
                return s
            }
        }

        /**
         * Values for the mode constructor argument.
         */
        companion object {
            const val DEFAULT_MODE = 0
            const val MY_COUPON_MODE = 1
        }
    }

}
