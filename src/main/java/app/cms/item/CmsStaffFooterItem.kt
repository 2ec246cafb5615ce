package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/** The footer row under a staff board module: its link [text] and the module spacing. */
class CmsStaffFooterItem(
    val text: String,
    val cmsSpaceInfo: CmsSpaceInfo?,
) : CmsItem() {
    override val type: Int get() = 15
}
