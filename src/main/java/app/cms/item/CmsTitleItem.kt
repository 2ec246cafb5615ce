package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsTitle

/** The title row put above a module whose title is turned on. */
class CmsTitleItem(@JvmField val title: CmsTitle) : CmsItem() {
    override val type: Int get() = 7
}
