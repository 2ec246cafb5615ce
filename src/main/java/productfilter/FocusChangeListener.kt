/*
 * Copies an edit field's focus state into the holder's ignoreNextScroll flag, so the scroll right
 * after focusing keeps the keyboard open.
 */
package productfilter

import android.view.View

class FocusChangeListener(
    private val holder: PriceRangeViewHolder,
    private val editTextType: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (editTextType) {
            0 -> holder.ignoreNextScroll = hasFocus
            else -> holder.ignoreNextScroll = hasFocus
        }
    }
}
