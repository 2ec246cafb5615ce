package app.relatedworks

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem

/** Told which related work (a staff-board post shown under another) was tapped. */
interface OnRelatedWorkClickListener {
    fun onRelatedWorkClick(item: CmsIxroRixItem)
}
