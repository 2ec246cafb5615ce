package notice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The text row of a notice; a tap shows the text in full.
 */
class NoticeContentViewHolder(itemView: View, val listener: NoticeListener) : RecyclerView.ViewHolder(itemView)
