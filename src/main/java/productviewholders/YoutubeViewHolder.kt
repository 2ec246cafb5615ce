package productviewholders

import android.view.View
import adapter.BaseViewHolder
import productitems.YoutubeItem

/**
 * The "watch the video" row of a sale page; the tap is handled by the row's listener.
 */
class YoutubeViewHolder(itemView: View) : BaseViewHolder<YoutubeItem>(itemView)
