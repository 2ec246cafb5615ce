package widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * A small red badge put over a view: in exact mode it shows [badgeNumber], otherwise [badgeText]
 * (such as "N" for new); it is hidden while the number is 0 or less.
 */
class BadgeView(context: Context) : AppCompatTextView(context) {

    var isExactMode: Boolean = true
    var badgeText: String? = null
    var badgeNumber: Int = 0

    init {
        setTextColor(Color.WHITE)
        textSize = 10f
        gravity = Gravity.CENTER
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#ff2750"))
        }
        visibility = View.GONE
    }

    /** Puts the badge into [target], a container, at its top end corner. */
    fun bindTarget(target: View) {
        (parent as? ViewGroup)?.removeView(this)
        val size = (16 * resources.displayMetrics.density).toInt()
        (target as ViewGroup).addView(this, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END))
    }

    /** Shows the badge's current number or text. */
    fun applyBadge() {
        text = if (isExactMode) badgeNumber.toString() else badgeText
        visibility = if (badgeNumber > 0) View.VISIBLE else View.GONE
    }
}
