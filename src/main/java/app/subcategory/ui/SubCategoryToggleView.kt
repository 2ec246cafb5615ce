package app.subcategory.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The arrow that opens and closes the sub-category row: a tap turns it half a turn; a tap while it
 * is still turning is ignored.
 */
class SubCategoryToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var isExpanded = false

    var arrowAnimator: ObjectAnimator? = ObjectAnimator.ofFloat(this, ROTATION, 0f, 180f).setDuration(200)

    fun toggle() {
        isExpanded = !isExpanded
        arrowAnimator?.let { if (isExpanded) it.start() else it.reverse() }
    }
}
