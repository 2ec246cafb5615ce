package j4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.tagcategory.TagCategoryAdapter

/**
 * A product card row of the tag category list; a tap reports the product to [listener] (none: the
 * tap does nothing).
 */
class TagCategoryViewHolder(
    itemView: View,
    val listener: TagCategoryAdapter.OnItemClickListener?
) : RecyclerView.ViewHolder(itemView)
