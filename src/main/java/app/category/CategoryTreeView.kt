package app.category

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * A category tree for a dialog: one row per category of [categories] (a category's text is its
 * string form; a nested list is a category's children, indented below it and shown when the
 * tree is expanded).
 */
class CategoryTreeView(context: Context, categories: List<*>, expandAll: Boolean) {

    val adapter = Adapter(context, categories, expandAll)

    /** The tree's view, to put in a dialog. */
    val view: View
        get() = ScrollView(adapter.context).apply { addView(adapter.createRows()) }

    /** The tree's rows; with [expandAll] every category's children show. */
    class Adapter(val context: Context, private val categories: List<*>, var expandAll: Boolean) {

        /** The rows of the tree as it stands. */
        fun createRows(): LinearLayout {
            val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            addRows(rows, categories, 0)
            return rows
        }

        private fun addRows(rows: LinearLayout, nodes: List<*>, depth: Int) {
            for (node in nodes) {
                if (node is List<*>) {
                    if (expandAll) addRows(rows, node, depth + 1)
                } else {
                    val padding = (16 * context.resources.displayMetrics.density).toInt()
                    rows.addView(TextView(context).apply {
                        text = node.toString()
                        setPadding(padding * (depth + 1), padding / 2, padding, padding / 2)
                    })
                }
            }
        }
    }
}
