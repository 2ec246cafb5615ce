package infomodule

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A video row of the info module; a tap opens the video player on the row's media id. */
class InfoModuleVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
