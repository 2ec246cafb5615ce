package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

/** A quick entry (Quick Entry A) module: its grid of entry icons. */
class CmsQuickEntryItem2(val module: CmsQuickEntryModule) : CmsItem() {
    override val type: Int get() = 16
}
