package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsTitle

/** An Activity B module: the promotions block, with the module title. */
class CmsActivityBItem(
    val title: CmsTitle,
    val data: CmsActivityB,
) : CmsItem() {
    override val type: Int get() = 11
}
