package textlink

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The span over a link in a text: a tap runs [click], and [style] sets how the link is drawn.
 */
class SectionHeaderItem(
    private val click: View.OnClickListener,
    private val style: (TextPaint) -> Unit,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        click.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        style(ds)
    }
}
