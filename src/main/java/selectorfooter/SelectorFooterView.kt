package selectorfooter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.click.ClickHandler

/** The confirm footer of a selection list; a tap confirms through [listener]. */
class SelectorFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onConfirmClick()
    }

    lateinit var listener: Listener

    init {
        setOnClickListener(ClickHandler(this))
    }
}
