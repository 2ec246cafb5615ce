package presenter

import app.config.CmsConfig
import com.torlanix.graphql.api.Android_floatingToolboxQuery
import data.BffApiClient
import data.BffSource
import model.ToolboxItem
import model.ToolboxType
import settings.AppSettings

/**
 * Reads the shop's floating toolbox for the app's source from the BFF API. The toolbox belongs to
 * the CMS pages, so a shop without CMS has none.
 */
class FloatingToolboxUseCase(
    private val source: BffSource,
    private val client: BffApiClient,
    private val cmsConfig: CmsConfig,
) {

    /** The pinned item (if any) and the dialog's items; null when the toolbox is off. */
    class Toolbox(val pin: ToolboxItem?, val items: List<ToolboxItem>)

    suspend fun getToolbox(): Toolbox? {
        if (!cmsConfig.isCmsEnabled()) return null
        val response = client.query(Android_floatingToolboxQuery(AppSettings.getShopId(), source.sourceId))
        val toolbox = response.data?.floatingToolbox ?: return null
        if (toolbox.isEnabled != true) return null
        val pin = toolbox.pin?.let { ToolboxItem(ToolboxType.from(it.type), it.iconUrl, it.name, it.url) }
        val items = toolbox.items.orEmpty().filterNotNull().map {
            ToolboxItem(ToolboxType.from(it.type), it.iconUrl, it.name, it.url)
        }
        return Toolbox(pin, items)
    }
}
