package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsIxroRix

/** A staff board (Board A) module: its works in a three-column grid, with the module key. */
class CmsIxroRixItem2(
    val ixroRix: CmsIxroRix,
    val moduleKey: String?,
) : CmsItem() {
    override val type: Int get() = 14
}
