package notice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The title row of a notice; a tap shows the title with the notice's text.
 */
class NoticeTitleViewHolder(itemView: View, val listener: NoticeListener) : RecyclerView.ViewHolder(itemView)
