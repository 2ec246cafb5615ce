/*
 * Builds a scrollable list of the shop's articles, albums or videos. A coroutine tied to the
 * view's lifecycle fetches the first page and reads the reply's data.list, then adds one tappable
 * row per post. A failure puts the error text in place of the rows. Video rows also get a play
 * icon in front of their title.
 */
package com.torlanix.infomodule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.VideoListCoroutine
import app.api.WebApiClient
import app.click2.ClickActionListener
import app.navigation.AppRoutes
import app.resources.DrawableIds
import infomodule.ArticleType
import infomodule.InfoModuleVideoViewHolder
import kotlinx.coroutines.launch
import org.json.JSONObject
import settings.AppSettings

/**
 * The shop's articles, albums or videos (the argument Type names which), one row each under the
 * argument ActionbarTitle; a tap opens the post (AppRoutes.infoModuleDetailRoute).
 */
class InfoModuleListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // A missing Type falls back to Article, while a name that matches no ArticleType makes
        // valueOf throw IllegalArgumentException.
        val type = ArticleType.valueOf(args.getString("$ARGS.Type") ?: ArticleType.Article.name)
        activity?.title = args.getString("$ARGS.ActionbarTitle")
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // The view is returned at once and the rows arrive later. The coroutine is cancelled when
        // the view is destroyed, so it never touches a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            val shopId = AppSettings.getShopId()
            // The lists reply with raw JSON text: data.list holds each post's id and title (and a
            // video's media id).
            val posts = runCatching {
                // Because its result is used, this when must cover every ArticleType value, and
                // adding a type means adding a fetch here. All three fetches ask for LIMIT posts
                // from offset 0.
                val reply = when (type) {
                    ArticleType.Article -> WebApiClient.webApiService.getArticleList(shopId, LIMIT, 0)
                    ArticleType.Album -> WebApiClient.webApiService.getAlbumList(shopId, LIMIT, 0)
                    ArticleType.Video -> VideoListCoroutine(shopId, LIMIT, 0)
                }
                // A null body throws at the !! and bad JSON throws in JSONObject. Both land in
                // getOrElse below rather than crashing.
                JSONObject(reply.body()!!).getJSONObject("data").getJSONArray("list")
            }.getOrElse {
                // The message is shown, or the throwable's toString when it has none. The return
                // then ends the coroutine before any row is added.
                list.addView(TextView(list.context).apply { text = it.message ?: it.toString() })
                return@launch
            }
            // Rows keep the reply's order, and an empty list leaves the screen blank.
            for (i in 0 until posts.length()) {
                val post = posts.getJSONObject(i)
                val row = TextView(list.context).apply {
                    // optString yields an empty string for a missing title, and optInt yields 0
                    // for a missing id.
                    text = post.optString("title")
                    setOnClickListener {
                        // The detail screen reads these three values back as its Type, Id and
                        // Title arguments.
                        AppRoutes.infoModuleDetailRoute(type.name, post.optInt("id"), post.optString("title")).navigate(it.context)
                    }
                }
                // Articles and albums need only the title row.
                if (type != ArticleType.Video) {
                    list.addView(row)
                    continue
                }
                // A video's row leads with its play icon, which opens the video player on the media id.
                list.addView(LinearLayout(list.context).apply {
                    addView(ImageView(context).apply {
                        setImageResource(DrawableIds.icon_common_video)
                        setOnClickListener(ClickActionListener(InfoModuleVideoViewHolder(this@apply), post.optString("mediaId")))
                    })
                    addView(row)
                })
            }
        }
        // The column sits in a ScrollView, so all fetched rows are laid out at once with no
        // recycling.
        return ScrollView(inflater.context).apply { addView(list) }
    }

    private companion object {
        const val ARGS = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider"
        /**
         * Only this first page of 50 posts is ever fetched.
         */
        const val LIMIT = 50
    }
}
