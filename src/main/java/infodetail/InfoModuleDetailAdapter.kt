/*
 * Each InfoModuleItem subtype maps to its own view type and view holder, and binding passes the
 * holder the item and its position. The article and album holders get the screen's Listener. The
 * album holder also gets this adapter as its AlbumPageListener. An item of any other type gets an
 * empty, bare View.
 */
package infodetail

import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.event.LayoutIds
import app.infomodule.viewholder.InfoBasketViewHolder
import app.infomodule.viewholder.InfoModuleAlbumViewHolder
import app.infomodule.viewholder.InfoModuleArticleViewHolder
import app.infomodule.viewholder.InfoModulePlaceholderViewHolder
import app.product.item.PlaceholderItem
import infomodel.AlbumItem
import infomodel.ArticleItem
import infomodel.BasketItem
import infomodel.InfoModuleItem

/**
 * The detail list of an info module post: the article or album post, the separator before the
 * listed products, then one row per product. [albumPosition] is the album gallery's raw page
 * position, kept by the album row.
 */
class InfoModuleDetailAdapter(
    private val items: List<InfoModuleItem>,
    private val listener: Listener
) : RecyclerView.Adapter<BaseViewHolder<*>>(), AlbumPageListener {

    /** What the screen does with a gallery tap and with a link tapped in an article. */
    interface Listener {
        fun onGalleryClick(galleryList: ArrayList<String>, item: AlbumItem, position: Int)
        fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
    }

    /**
     * A plain public field (no getter or setter for Java callers); it starts at 0, the first raw
     * page.
     */
    @JvmField
    var albumPosition: Int = 0

    override fun getItemCount(): Int = items.size

    /**
     * The checks run in order; an item that matches none gets TYPE_NONE, which onCreateViewHolder
     * turns into an empty View with nothing to show.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ArticleItem -> TYPE_ARTICLE
        is AlbumItem -> TYPE_ALBUM
        is PlaceholderItem -> TYPE_PLACEHOLDER
        is BasketItem -> TYPE_BASKET
        else -> TYPE_NONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ARTICLE -> InfoModuleArticleViewHolder(
                inflater.inflate(LayoutIds.infomodule_detail_article_item, parent, false), listener
            )
            // The album holder is the only one given this adapter as well, as the
            // AlbumPageListener that holds albumPosition.
            TYPE_ALBUM -> InfoModuleAlbumViewHolder(
                inflater.inflate(LayoutIds.infomodule_detail_album_item, parent, false), listener, this
            )
            // The placeholder and basket holders get no listener, so their rows report no gallery
            // taps or link loads to the screen.
            TYPE_PLACEHOLDER -> InfoModulePlaceholderViewHolder(
                inflater.inflate(LayoutIds.infomodule_detail_placeholder_item, parent, false)
            )
            TYPE_BASKET -> InfoBasketViewHolder(inflater.inflate(LayoutIds.info_basket_list_item, parent, false))
            else -> object : BaseViewHolder<Any>(View(parent.context)) {}
        }
    }

    /**
     * Every view type binds the same way, including the empty fallback holder: the holder gets the
     * raw item and its position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        holder.bindData(items[position], position)
    }

    /**
     * The values only need to differ from one another; getItemViewType and onCreateViewHolder are
     * the only places that use them.
     */
    private companion object {
        const val TYPE_NONE = 0
        const val TYPE_ARTICLE = 1
        const val TYPE_ALBUM = 2
        const val TYPE_PLACEHOLDER = 3
        const val TYPE_BASKET = 4
    }
}
