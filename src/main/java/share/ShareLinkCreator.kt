package share

import config.AppConfig

/** Builds the shop-site link a share sends: the page of [ShareContentType] for the given id. */
class ShareLinkCreator {
    fun createLink(type: ShareContentType, id: String): String = "${AppConfig.baseUrl}/${type.path}/$id"
}
