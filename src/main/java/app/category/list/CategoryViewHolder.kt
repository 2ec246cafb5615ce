/*
 * Holds one category row's text and two dividers, looked up once at creation. The layout must
 * contain all three ids, or construction fails.
 */
package app.category.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.ViewIds

class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val categoryText: TextView = view.findViewById(ViewIds.category_text)
    val topDivider: View = view.findViewById(ViewIds.top_divider)
    val bottomDivider: View = view.findViewById(ViewIds.bottom_divider)
}
