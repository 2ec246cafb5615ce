package dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A promotion row of the member dashboard; a tap opens the promotion it shows. */
class DashboardPromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
