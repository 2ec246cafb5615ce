package com.torlanix.infomodule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AppRoutes
import browser.ExternalWebStrategy
import com.torlanix.web.webStrategy.InAppWebStrategy
import infodetail.InfoModuleDetailAdapter
import infomodel.AlbumItem
import infomodule.ArticleType
import infomodule.detail.InfoModuleDetailRepo
import kotlinx.coroutines.launch
import routing.LinkRouter

/**
 * One info module post (the arguments Type, Id and Title): the article, album or video the shop
 * answers for the id, then its listed products ([InfoModuleDetailAdapter]). A failed load shows
 * the repo's message.
 */
class InfoModuleDetailFragment : Fragment(), InfoModuleDetailAdapter.Listener {

    private val repo = InfoModuleDetailRepo()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val type = ArticleType.valueOf(args.getString("$ARGS.Type") ?: ArticleType.Article.name)
        val id = args.getInt("$ARGS.Id")
        activity?.title = args.getString("$ARGS.Title")
        val list = RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context) }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = when (type) {
                    ArticleType.Article -> repo.fetchArticleDetail(id)
                    ArticleType.Album -> repo.fetchAlbumDetail(id)
                    ArticleType.Video -> repo.fetchVideoDetail(id)
                }
                list.adapter = InfoModuleDetailAdapter(result.items, this@InfoModuleDetailFragment)
            } catch (e: Exception) {
                Toast.makeText(list.context, e.message, Toast.LENGTH_SHORT).show()
            }
        }
        return list
    }

    /** A gallery page opens its picture large. */
    override fun onGalleryClick(galleryList: ArrayList<String>, item: AlbumItem, position: Int) {
        AppRoutes.openLargePicture(requireContext(), galleryList[position % galleryList.size])
    }

    /** A link in an article opens outside the app or in the app's web page, as the shop's links do. */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val strategy = if (LinkRouter.shouldOpenExternally(url)) ExternalWebStrategy() else InAppWebStrategy()
        return runCatching { strategy.handle(activity, null, view, url) }.isSuccess
    }

    private companion object {
        const val ARGS = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider"
    }
}
