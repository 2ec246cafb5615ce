package sidebar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the sidebar's list adapter: every row's holder binds itself by position and can show
 * its title underlined (the selected row).
 */
abstract class BaseSideBarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(position: Int)

        abstract fun setUnderlined(underlined: Boolean)
    }
}
