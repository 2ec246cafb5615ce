/*
 * A title-only header row: no cart data is bound, and each bind writes one fixed string into the
 * shared section layout.
 */
package cartviews

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cartdata.ShoppingCartItem
import cartui.CheckSalePageAdapter
import shoppingcart.R

/**
 * The section of add-on sale pages unlocked by the cart group's amount threshold. Its row type code is 16.
 */
class ThresholdPrilaVikSection(val activity: Activity?) : ShoppingCartItem() {

    /**
     * The threshold section keeps 16, apart from the add-on section's 18 and the item rows' 10 and
     * 11.
     */
    override fun getViewType(): Int = 16

    /**
     * This is the same layout PrilaVikSection inflates, so both headers look alike.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shoppingcart_section_item, parent, false))

    override fun bind(holder: RecyclerView.ViewHolder, listener: CheckSalePageAdapter.Listener?) {
        // The title view is looked up on every bind, since the holder keeps no reference to it.
        holder.itemView.findViewById<TextView>(R.id.shoppingcart_section_title).setText(R.string.shoppingcart_threshold_prilavik_title)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
