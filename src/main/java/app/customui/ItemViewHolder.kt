package app.customui

import android.view.View

/**
 * Holds the view of one custom UI top bar item, in which the item's icon and badge views are
 * looked up.
 */
open class ItemViewHolder(val itemView: View)
