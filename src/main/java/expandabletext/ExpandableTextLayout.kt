package expandabletext

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A text that shows [collapsedLines] lines while collapsed and all of it when expanded. It is
 * expandable only when its text needs more lines than that.
 */
class ExpandableTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    var collapsedLines = 3

    var isExpanded = false
        private set

    val isExpandable: Boolean
        get() = lineCount > collapsedLines

    fun expand() {
        isExpanded = true
        maxLines = Int.MAX_VALUE
    }

    fun collapse() {
        isExpanded = false
        maxLines = collapsedLines
    }
}
