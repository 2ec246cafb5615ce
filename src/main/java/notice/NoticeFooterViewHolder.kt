package notice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The footer row of a notice, with the button that opens the whole notice.
 */
class NoticeFooterViewHolder(itemView: View, val listener: NoticeListener) : RecyclerView.ViewHolder(itemView)
