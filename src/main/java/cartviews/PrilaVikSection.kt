/*
 * A header row that splits the cart list: it holds only the activity it was given, inflates the
 * shared section layout and writes a fixed title.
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
 * The add-on (buy extra) sale pages section of the cart list. Its row type code is 18.
 */
class PrilaVikSection(val activity: Activity?) : ShoppingCartItem() {

    /**
     * This code differs from the sold-out (10), unmapped (11) and threshold section (16) row
     * codes.
     */
    override fun getViewType(): Int = 18

    /**
     * Shares its layout with ThresholdPrilaVikSection; only the title string differs.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shoppingcart_section_item, parent, false))

    override fun bind(holder: RecyclerView.ViewHolder, listener: CheckSalePageAdapter.Listener?) {
        // Every bind writes the same title, so a recycled holder always shows it.
        holder.itemView.findViewById<TextView>(R.id.shoppingcart_section_title).setText(R.string.shoppingcart_prilavik_title)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
