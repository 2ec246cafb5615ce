package routing

import android.net.Uri
import app.fragment.UrlUtils
import config.AppConfig

/** Decides where a link tapped in one of the shop's own web texts opens. */
object LinkRouter {

    /**
     * True for a link that leaves the app: another app's link (tel:, mailto:, line:...) or a web
     * page on a host other than the shop's own site.
     */
    @JvmStatic
    fun shouldOpenExternally(url: String?): Boolean =
        UrlUtils.isExternalAppUrl(url) || (UrlUtils.isUrl(url) && Uri.parse(url).host != AppConfig.getHost())
}
