/*
 * Base row holder whose subclasses draw one ListItem of any type in bind.
 */
package app.retailstore.delivery

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class BaseAutoFillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: ListItem<*>)
}
