package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsSearchModule

/** A search bar (Search A) module: hint and shipping type of the search it opens. */
class CmsSearchItem(val module: CmsSearchModule) : CmsItem() {
    override val type: Int get() = 17
}
