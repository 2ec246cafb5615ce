package customerservice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base holder of the customer service list; on its own it is the blank row for an unknown view
 * type and binds nothing.
 */
open class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
