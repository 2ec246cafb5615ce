package productlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import categoryitem.CategoryItemWrapper

/** A category row of the coupon product list; a tap reports its category to [listener] (none: nothing). */
class CategoryClickHolder(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onCategoryClicked(item: CategoryItemWrapper)
    }
}
