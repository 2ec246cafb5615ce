package widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/**
 * A small red badge shown in a target container: a number, a dot (count -1) or a short label
 * ("N" for new). It hides itself when there is nothing to show, or while [hidden].
 */
class BadgeView(context: Context) : AppCompatTextView(context), BadgeTarget {

    /** The label shown by [applyState] instead of a number, e.g. "N". */
    var flag: String? = null

    /** The count [applyState] shows; 0 hides the badge. */
    var state: Int = 0

    /** The label and number of the side bar's badges; the same values as [flag] and [state]. */
    var badgeText: String?
        get() = flag
        set(value) { flag = value }

    var badgeNumber: Int
        get() = state
        set(value) { state = value }

    /** Exact mode shows any count; otherwise counts over 99 show as "99+". */
    var isExactMode: Boolean = true

    /** Horizontal shift of the badge from its place, in pixels; applied by [updateBadgePosition]. */
    @JvmField
    var offsetX: Float = 0f

    /** A hidden badge stays gone whatever it is given to show. */
    @JvmField
    var hidden: Boolean = false

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        val padding = dp(4f).toInt()
        setPadding(padding, 0, padding, 0)
        minWidth = dp(16f).toInt()
        minHeight = dp(16f).toInt()
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(8f)
            setColor(Color.RED)
        }
        visibility = View.GONE
    }

    /** Puts the badge into [target], which must be a ViewGroup. */
    fun bindTarget(target: View) {
        (parent as? ViewGroup)?.removeView(this)
        (target as ViewGroup).addView(
            this,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /** Puts the badge into [target]; the same as [bindTarget]. */
    fun attachTo(target: View) = bindTarget(target)

    /** Moves the badge by [offsetX]. */
    fun updateBadgePosition() {
        translationX = offsetX
    }

    /** The badge's margin to its target's edge; [isDp] when [margin] is in dp, else pixels. */
    fun setBadgeMargin(margin: Float, isDp: Boolean) {
        val pixels = (if (isDp) dp(margin) else margin).toInt()
        (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(pixels, pixels, pixels, pixels)
        requestLayout()
    }

    /** Shows [count]: a number when positive, a dot for -1, nothing otherwise. */
    fun setCount(count: Int) {
        when {
            count > 0 -> show(if (!isExactMode && count > 99) "99+" else count.toString(), dot = false)
            count == -1 -> show("", dot = true)
            else -> visibility = View.GONE
        }
    }

    /** Shows [label]; null hides the badge. */
    fun setLabel(label: String?) {
        if (label == null) visibility = View.GONE else show(label, dot = false)
    }

    /** Shows [flag] when set, else [state] as a count; a state of 0 hides the badge. */
    fun applyState() {
        val label = flag
        if (state != 0 && label != null) setLabel(label) else setCount(state)
    }

    fun applyBadge() = applyState()

    override fun update(count: Int?) = setCount(count ?: 0)

    private fun show(text: String, dot: Boolean) {
        if (hidden) {
            visibility = View.GONE
            return
        }
        this.text = text
        val size = dp(if (dot) 8f else 16f).toInt()
        minWidth = size
        minHeight = size
        visibility = View.VISIBLE
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
