package widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.relatedworks.OnRelatedWorkClickListener
import app.resources.DrawableIds
import app.fragment.ImageLoader
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem

/**
 * One page of a related-works pager: up to three staff board works side by side, each its
 * picture with the staff name under it; tapping a work reports it to the item click listener.
 */
class RelatedWorksPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var itemClickListener: OnRelatedWorkClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setItemClickListener(listener: OnRelatedWorkClickListener) {
        itemClickListener = listener
    }

    /**
     * Works carry no price of their own, so [isShowPrice] has nothing to add to a work's cell.
     */
    fun bindItems(items: List<CmsIxroRixItem>, isShowPrice: Boolean) {
        removeAllViews()
        items.forEach { item ->
            val cell = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            }
            val image = ImageView(context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            ImageLoader.getInstance(context)
                .load(item.imageUrl, image, DrawableIds.bg_default, DrawableIds.bg_default)
            cell.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            cell.addView(TextView(context).apply { text = item.staffName })
            cell.setOnClickListener { itemClickListener?.onRelatedWorkClick(item) }
            addView(cell)
        }
        // A short last page keeps its cells at a third of the width each.
        weightSum = 3f
    }
}
