/*
 * A payment row variant that shows the full description instead of the expandable list when
 * expanded, and cuts the description to one line when collapsed.
 */
package deliverypayment

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 預設折疊
 */
internal class CollapsedPaymentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ExpandablePaymentView(context, attrs, defStyleAttr) {

    override fun expand() {
        super.expand()
        // This must run after super.expand(), which makes the list visible.
        expandableContent.visibility = View.GONE
        descriptionText.maxLines = Int.MAX_VALUE
    }

    override fun collapse() {
        super.collapse()
        descriptionText.maxLines = 1
    }
}
