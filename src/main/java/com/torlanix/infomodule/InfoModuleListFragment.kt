package com.torlanix.infomodule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.VideoListCoroutine
import app.api.WebApiClient
import app.navigation.AppRoutes
import infomodule.ArticleType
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
        val type = ArticleType.valueOf(args.getString("$ARGS.Type") ?: ArticleType.Article.name)
        activity?.title = args.getString("$ARGS.ActionbarTitle")
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        viewLifecycleOwner.lifecycleScope.launch {
            val shopId = AppSettings.getShopId()
            // The lists reply with raw JSON text: data.list holds each post's id and title.
            val body = runCatching {
                when (type) {
                    ArticleType.Article -> WebApiClient.webApiService.getArticleList(shopId, LIMIT, 0)
                    ArticleType.Album -> WebApiClient.webApiService.getAlbumList(shopId, LIMIT, 0)
                    ArticleType.Video -> VideoListCoroutine(shopId, LIMIT, 0)
                }.body()
            }.getOrNull()
            val posts = body?.let { JSONObject(it).optJSONObject("data")?.optJSONArray("list") } ?: return@launch
            for (i in 0 until posts.length()) {
                val post = posts.getJSONObject(i)
                list.addView(TextView(list.context).apply {
                    text = post.optString("title")
                    setOnClickListener {
                        AppRoutes.infoModuleDetailRoute(type.name, post.optInt("id"), post.optString("title")).navigate(it.context)
                    }
                })
            }
        }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    private companion object {
        const val ARGS = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider"
        const val LIMIT = 50
    }
}
