package sharelink

import app.fragment.UrlUtils

/**
 * Builds the long link a short share link is made from: the page's address on the shop's web
 * site.
 */
class ShareLinkBuilder {

    fun build(type: ShareLinkType, id: String): String = when (type) {
        ShareLinkType.SalePage,
        ShareLinkType.SalePageShareFb -> UrlUtils.formatId(id)
    }
}
