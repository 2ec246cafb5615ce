package sidebar

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Underlines a row's title while the finger is on it; on release the underline goes back to
 * showing the selected row only. The touch is not consumed, so the row's click still runs.
 */
class SideBarTouchListener(
    private val adapter: SideBarAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val row = holder as? BaseSideBarAdapter.BaseViewHolder ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> row.setUnderlined(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                row.setUnderlined(SideBarAdapter.selectedPosition == position)
        }
        return false
    }
}
