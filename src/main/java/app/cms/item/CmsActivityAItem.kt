package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsActivityDetail
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/** An Activity A module: a countdown ([module]), its spacing and whether its title row shows. */
class CmsActivityAItem(
    val module: CmsActivityDetail,
    val spaceInfo: CmsSpaceInfo?,
    val titleTurnOn: Boolean,
) : CmsItem() {
    override val type: Int get() = 10
}
