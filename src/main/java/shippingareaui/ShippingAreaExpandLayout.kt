package shippingareaui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A block that shows its content view only while expanded.
 */
class ShippingAreaExpandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var expanded = false

    fun isExpanded(): Boolean = expanded

    /** Puts [view] in as the only content, taking it out of any parent it has. */
    fun setContentView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        removeAllViews()
        addView(view)
        view.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    fun expand() {
        expanded = true
        for (i in 0 until childCount) getChildAt(i).visibility = View.VISIBLE
    }

    fun collapse() {
        expanded = false
        for (i in 0 until childCount) getChildAt(i).visibility = View.GONE
    }
}
