package adapter

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem

/**
 * Told which staff board work of a related-works list was tapped.
 */
interface OnRelatedWorkClickListener {
    fun onRelatedWorkClick(relatedWork: CmsIxroRixItem)
}
