package coupon

import app.config.CmsConfig
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import io.reactivex.functions.Function
import sidebar.SidebarResponse

/**
 * Fills in the CMS sidebar settings when the reply has none (they were loaded before): the
 * category-menu switch saved on this device, every other setting at its default.
 */
object SidebarLocalDataMapper : Function<SidebarResponse, SidebarResponse> {

    private const val KEY_CATEGORY_MENU_ON = "com.torlanix.cms.preference.versionname"

    override fun apply(response: SidebarResponse): SidebarResponse {
        if (response.cmsAttributes != null) {
            return response
        }
        val categoryMenuOn = CmsConfig.getInstance().preferences.getBoolean(KEY_CATEGORY_MENU_ON, true)
        return response.copy(
            cmsAttributes = CmsSidebarInfo.Attributes(categoryMenuSwitch = CmsSidebarInfo.MenuSwitch(categoryMenuOn))
        )
    }
}
