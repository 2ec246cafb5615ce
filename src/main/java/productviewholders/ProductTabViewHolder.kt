package productviewholders

import android.view.View
import adapter.BaseViewHolder
import productitems.ProductTabItem

/**
 * The blank row under the sticky tab bar; the bar itself floats over the list.
 */
class ProductTabViewHolder(itemView: View) : BaseViewHolder<ProductTabItem>(itemView)
