package app.router2

import android.content.Context
import android.net.Uri
import app.fragment.UrlUtils
import com.torlanix.cms.CustomPageFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Shop links to a CMS page open it in the app: the path "/page/{hash code}" the hidden page,
 * "/custompage/{page id}" the custom page (the patterns are ours; the tree names none).
 */
object CmsPageUrlDeterminer : UrlDeterminer() {
    const val HIDDEN_PAGE = "com.torlanix.base.router.args.HiddenSalePageFragment"
    const val CUSTOM_PAGE = "com.torlanix.base.router.args.CustomPageFragment"

    private val HIDDEN = Regex("/page/([^/?#]+)/?", RegexOption.IGNORE_CASE)
    private val CUSTOM = Regex("/custompage/(\\d+)/?", RegexOption.IGNORE_CASE)

    private fun path(target: String): String? = Uri.parse(target).path

    override fun matches(target: String): Boolean =
        UrlUtils.isMatch(path(target), HIDDEN) || UrlUtils.isMatch(path(target), CUSTOM)

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        val path = path(target) ?: return null
        HIDDEN.matchEntire(path)?.let {
            return NyRouter.createRoute(HIDDEN_PAGE).withInfo { bundle.putString("HiddenSalePageHashCode", it.groupValues[1]) }
        }
        val pageId = CUSTOM.matchEntire(path)?.groupValues?.get(1)?.toIntOrNull() ?: return null
        return NyRouter.createRoute(CUSTOM_PAGE).withInfo { bundle.putAll(CustomPageFragment.newInstance(pageId, false, false).requireArguments()) }
    }
}
