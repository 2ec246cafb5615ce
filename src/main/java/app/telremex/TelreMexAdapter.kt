/*
 * Paged list adapter for a sale page that shows promotion banners, header pictures, product cards
 * and an empty-list message. getItemViewType maps each SalePageItem subtype to an ItemViewType id.
 * onCreateViewHolder turns that id back into a view, and onBindViewHolder fills the view from the
 * item and attaches the owner's click callbacks. The callbacks and layoutMode are plain fields
 * read only when rows are created or bound, so they must be set before then to take effect.
 */
package app.telremex

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.ColorResources
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import click.LayoutClickListener
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.px.telremex.TelreMexViewModel
import com.torlanix.ui.SalePagePromoteBanner
import display.DisplayUtils
import product.ProductClickListener
import salepageitem.SalePageItem
import salepageitem.SalePageItemDiffCallback
import tracking.gaevents.SalePageCategoryEvent
import app.fragment.ImageLoader
import ui.InflaterUtils
import unnamed.GridListProductCardComponentView

class TelreMexAdapter : PagedListAdapter<SalePageItem, RecyclerView.ViewHolder>(
    SalePageItemDiffCallback()
) {

    /**
     * All callbacks are optional, and a null one is handed to the click listeners unchanged.
     */
    var onProductClick: ((Int, String, Int) -> Unit)? = null
    var onLayoutClick: ((LayoutTemplateData) -> Unit)? = null
    var onProductAction: ((Int, String, String) -> Unit)? = null
    var shouldShowNextCategory: (() -> Boolean)? = null
    /**
     * Read only in onCreateViewHolder. Cards already created keep their layout after a change,
     * because the product view type id does not depend on the mode.
     */
    var layoutMode = TelreMexViewModel.ViewMode.Grid

    override fun getItemViewType(position: Int): Int {
        val viewType = when (val item = getItem(position)) {
            is SalePageItem.Promotion -> ItemViewType.PROMOTION.id
            is SalePageItem.Header -> ItemViewType.HEADER.id
            is SalePageItem.Product -> ItemViewType.PRODUCT.id
            is SalePageItem.Empty -> ItemViewType.EMPTY.id
            // Paged lists return null for placeholders. This method rejects them, while
            // onBindViewHolder skips them.
            null -> throw NullPointerException("getItem($position) should not be null")
        }
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns SalePageViewHolder.
        val salePageViewHolder = holder as SalePageViewHolder
        when (val item = getItem(position)) {
            is SalePageItem.Promotion -> {
                val data = item.data
                val itemView = salePageViewHolder.itemView
                // Each binding checks the view's type first, and a view of any other type is left
                // unbound.
                if (itemView is SalePagePromoteBanner) {
                    itemView.bind(data.items, data.title)
                }
            }
            is SalePageItem.Header -> {
                val data = item.data
                salePageViewHolder.itemView.setOnClickListener(LayoutClickListener(onLayoutClick, data))
                val imageView = salePageViewHolder.itemView.findViewById<ImageView>(ViewIds.pic)
                imageView.visibility = View.VISIBLE
                ImageLoader.getInstance(salePageViewHolder.itemView.context)
                    .load("https:" + data.picturePath.fullUrl, imageView)
            }
            is SalePageItem.Product -> {
                val data = item.data
                val itemView = salePageViewHolder.itemView
                if (itemView is ProductCardComponentView) {
                    itemView.setup(data)
                    itemView.setOnClickListener(ProductClickListener(onProductClick, data, salePageViewHolder))
                }
            }
            is SalePageItem.Empty -> {
                // Text is shown only when the callback exists and returns true. A missing callback
                // or false sets empty text, but the row keeps its fixed height.
                val shouldShowNextCategory = this.shouldShowNextCategory?.invoke()
                val itemView = salePageViewHolder.itemView
                if (itemView is TextView) {
                    val text = if (shouldShowNextCategory == true) {
                        itemView.context.getString(StringRes2.px_sale_page_list_auto_select_next_subcategory)
                    } else ""
                    itemView.text = text
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    itemView.setTextColor(itemView.context.getColor(ColorResources.cms_color_black_40))
                }
            }
            null -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These literals must stay equal to the ItemViewType ids, since the mapping is written out
        // here rather than read from the enum.
        val itemViewType = when (viewType) {
            0 -> ItemViewType.PROMOTION
            1 -> ItemViewType.HEADER
            2 -> ItemViewType.PRODUCT
            3 -> ItemViewType.EMPTY
            else -> throw IllegalArgumentException(
                "Id $viewType cannot be converted to ${ItemViewType::class.java.simpleName}"
            )
        }
        val itemView: View = when (itemViewType) {
            ItemViewType.PROMOTION -> SalePagePromoteBanner(parent.context)
            ItemViewType.HEADER -> {
                val context: Context = parent.context
                InflaterUtils.from(context).inflate(LayoutIds.salepage_list_header_item, parent, false)
            }
            ItemViewType.PRODUCT -> {
                val context: Context = parent.context
                val salePageCategoryEvent = SalePageCategoryEvent()
                // Both card types get a fresh SalePageCategoryEvent and the same onProductAction
                // callback.
                when (layoutMode) {
                    TelreMexViewModel.ViewMode.Linear -> SmallListProductCardComponentView(context, eventBean = salePageCategoryEvent, onProductActionCalled = onProductAction)
                    TelreMexViewModel.ViewMode.Grid -> GridListProductCardComponentView(context, eventBean = salePageCategoryEvent, onProductActionCalled = onProductAction)
                }
            }
            ItemViewType.EMPTY -> {
                val metrics = parent.context.resources.displayMetrics
                TextView(parent.context).apply {
                    // The height and top padding are given in dp and converted through
                    // DisplayUtils with the parent's display metrics.
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(130f, metrics))
                    setPadding(0, DisplayUtils.dpToPx(12f, metrics), 0, 0)
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }
            }
        }
        return SalePageViewHolder(itemView)
    }

    /**
     * The ids are the view types RecyclerView sees, and onCreateViewHolder maps them back with its
     * own when. A new value therefore needs entries in getItemViewType, onCreateViewHolder and
     * onBindViewHolder.
     */
    enum class ItemViewType(val id: Int) {
        PROMOTION(0),
        HEADER(1),
        PRODUCT(2),
        EMPTY(3);

        companion object
    }
}
