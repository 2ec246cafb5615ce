package product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import e4.ixrorix.CmsProductMapper

/** A tap on a product card hands its sale page id, title and list position to [onProductClick]. */
class ProductClickListener(
    private val onProductClick: ((Int, String, Int) -> Unit)?,
    private val product: CmsProductMapper,
    private val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        onProductClick?.invoke(product.id, product.title, holder.bindingAdapterPosition)
    }
}
