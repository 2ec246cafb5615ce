/*
 * Each entry's type picks the row holder, and the entry's item is bound into it. Replacing entries
 * redraws the whole list. Type 0 inflates the ticket layout with the listener and mode, and any
 * other type gets a bare View.
 */
package coupon.ui.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon.R
import app.fragment.ImageLoader
import com.torlanix.data.model.php.PhpCouponItem

/**
 * The store coupon list's rows ([entries]): a coupon ticket (in [mode], see
 * [CouponViewHolder.StoreCouponTicketViewHolder]) reports taps to [listener]; placeholder and
 * footer rows are blank.
 */
class CouponAdapter(
    private val imageLoader: ImageLoader,
    private val mode: Int,
    private val listener: Listener?,
) : RecyclerView.Adapter<CouponViewHolder>() {

    var entries: List<CouponListEntry> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Told which store coupon ticket was tapped. */
    interface Listener {
        fun itemOnClick(item: PhpCouponItem)

        /**
         * Defaults to itemOnClick, so implementers need only that method.
         */
        fun onTicketClicked(item: PhpCouponItem) = itemOnClick(item)
    }

    override fun getItemCount(): Int = entries.size

    override fun getItemViewType(position: Int): Int = entries[position].type

    /**
     * Example: entry types [0, 0, 1, 2] give two tickets, a placeholder and a footer; an unknown
     * type also becomes a footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder = when (viewType) {
        0 -> CouponViewHolder.StoreCouponTicketViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.store_coupon_ticket_item, parent, false), listener, mode
        )
        1 -> CouponViewHolder.LoadingCouponViewHolder(View(parent.context))
        else -> CouponViewHolder.FooterCouponViewHolder(View(parent.context))
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        // Called for every row type, blank ones included, with the item, shared image loader and
        // position.
        holder.bind(entries[position].item, imageLoader, position)
    }
}
