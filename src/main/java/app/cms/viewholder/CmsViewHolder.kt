package app.cms.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base holder for the CMS page modules; CmsPageAdapter hands each module item to [bind].
 */
abstract class CmsViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(data: T)
}
