package actionview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.click.ClickHandler

/** An item of an action list; a tap runs its [listener]. */
class ActionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onActionClick()
    }

    lateinit var listener: Listener

    init {
        setOnClickListener(ClickHandler(this))
    }
}
