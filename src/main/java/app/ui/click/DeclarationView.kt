package app.ui.click

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A block showing a declaration; tapping it reports the declaration to [listener].
 */
class DeclarationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Told which declaration was tapped. */
    fun interface Listener {
        fun onDeclarationClick(declaration: String)
    }

    var listener: Listener? = null
}
