package app.click

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon.CouponIds
import categoryitem.CategoryItemData
import categoryitem.CategoryItemWrapper
import com.torlanix.module.coupon.ui.product.CouponProductAdapter

/**
 * A category row of a coupon's product list: the category's name; a tap reports the category to
 * [listener].
 */
internal class CategoryViewHolder(
    itemView: View,
    private val listener: CouponProductAdapter.CouponProductListener?,
) : RecyclerView.ViewHolder(itemView) {

    private val name: TextView = itemView.findViewById(CouponIds.coupon_product_category_name)

    fun setCategory(category: CategoryItemWrapper) {
        name.text = (category as? CategoryItemData)?.category?.name
        itemView.setOnClickListener { listener?.onCategoryClicked(category) }
    }
}
