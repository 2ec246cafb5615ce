/*
 * Lists stores with their stock state in a RecyclerView. The owner assigns items and listener and
 * then notifies the adapter, which StockPopupObserver does for its kind 2 event. Each row shows a
 * styled store name with distance, an in-stock or no-stock status, and a choose button. The button
 * is active only when stockCount is above zero. A tap on an active button goes through
 * ClickHandler kind 0, which calls listener with that row's shopId and storeId. View holders are
 * built by looking up each required child view by ID, and creation throws if one is missing.
 */
package ixdabex.popup

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.NearbyRetailStoreStocksPopupItemBinding
import res.R
import spannable.appendWithSpans
import storemodel.StoreStockItem
import theme.ThemeManager
import ui.dpToPx

class IxdaBexAdapter : RecyclerView.Adapter<IxdaBexAdapter.ItemViewHolder>() {

    /**
     * Setting items does not notify the adapter; the caller must call notifyDataSetChanged.
     */
    var items: List<StoreStockItem> = emptyList()
    /**
     * Called as (shopId, storeId). It is read at click time, so a listener assigned after binding
     * still takes effect.
     */
    var listener: ((Int, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        val item = items[position]

        val ssb = SpannableStringBuilder()

        // The name and the distance each get their own spans: the name is bold, 15 and grey, and
        // the distance is 13 and lighter. AbsoluteSizeSpan takes pixels, so the sizes go through
        // dpToPx.
        ssb.appendWithSpans(
            item.storeName,
            StyleSpan(Typeface.BOLD),
            AbsoluteSizeSpan(dpToPx(holder.itemView, 15.0f)),
            ForegroundColorSpan(Color.parseColor("#595959"))
        )

        // 後面 13 的 String
        ssb.appendWithSpans("  " + holder.itemView.context.getString(R.string.retail_store_delivery_store_list_popup_store_distance, item.distance.toString()),
            ForegroundColorSpan(holder.itemView.context.getColor(R.color.cms_color_black_40)),
            AbsoluteSizeSpan(dpToPx(holder.itemView, 13.0f))
        )
        holder.binding.storeName.text = ssb
        // Zero or negative stock both take the no-stock branch.
        if (item.stockCount > 0) {
            holder.binding.currentStoreStockStatusTitle.text =
                holder.itemView.context.getString(R.string.nearby_retail_store_stocks_popup_have_stocks)
            holder.binding.currentStoreStockStatusTitle.setTextColor(
                AppCompatResources.getColorStateList(
                    holder.itemView.context,
                    R.color.cms_color_black
                )
            )
            holder.binding.currentStoreStockStatus.background = AppCompatResources.getDrawable(
                holder.itemView.context,
                R.drawable.bg_nearby_retail_store_stock_enable_status
            )
            // Theme button colors are used only for the active state.
            holder.binding.chooseStoreBtn.setTextColor(ThemeManager.getInstance().getButtonTextColor())
            holder.binding.chooseStoreBtn.background = ThemeManager.getInstance().getButtonBackground(holder.itemView.context)
            // A new handler per bind captures this row's current item.
            holder.binding.chooseStoreBtn.setOnClickListener(ClickHandler(this, item))
        } else {
            holder.binding.currentStoreStockStatusTitle.text =
                holder.itemView.context.getString(R.string.nearby_retail_store_stocks_popup_no_stock)
            holder.binding.currentStoreStockStatusTitle.setTextColor(
                AppCompatResources.getColorStateList(
                    holder.itemView.context,
                    R.color.cms_color_regularRed
                )
            )
            holder.binding.currentStoreStockStatus.background = AppCompatResources.getDrawable(
                holder.itemView.context,
                R.drawable.bg_nearby_retail_store_stock_disable_status
            )
            holder.binding.chooseStoreBtn.setTextColor(Color.WHITE)
            holder.binding.chooseStoreBtn.background = AppCompatResources.getDrawable(
                holder.itemView.context,
                R.drawable.bg_nearby_retail_store_stocks_popup_item_disable_btn
            )
            // Rows are recycled, so the listener must be cleared here. Otherwise a row that last
            // showed an in-stock store would still confirm that store.
            holder.binding.chooseStoreBtn.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.nearby_retail_store_stocks_popup_item,
            parent,
            false
        )
        // id is updated before each lookup, so after a failure it names the first view that was
        // not found, as used in the exception message.
        var id = R.id.choose_store_btn
        val chooseStoreBtn = ViewBindings.findChildViewById<TextView>(view, id)
        if (chooseStoreBtn != null) {
            id = R.id.current_store_stock_status
            val currentStoreStockStatus = ViewBindings.findChildViewById<View>(view, id)
            if (currentStoreStockStatus != null) {
                id = R.id.current_store_stock_status_title
                val currentStoreStockStatusTitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (currentStoreStockStatusTitle != null) {
                    id = R.id.store_name
                    val storeName = ViewBindings.findChildViewById<TextView>(view, id)
                    if (storeName != null) {
                        // The layout's root view must be a ConstraintLayout for this cast.
                        val binding = NearbyRetailStoreStocksPopupItemBinding(
                            view as ConstraintLayout,
                            chooseStoreBtn,
                            currentStoreStockStatus,
                            currentStoreStockStatusTitle,
                            storeName
                        )
                        return ItemViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when some lookup above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class ItemViewHolder(val binding: NearbyRetailStoreStocksPopupItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
