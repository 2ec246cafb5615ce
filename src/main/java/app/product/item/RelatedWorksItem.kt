/*
 * Product list entry that holds related works and the listener their clicks go to.
 */
package app.product.item

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.product.ProductItem
import app.relatedworks.OnRelatedWorkClickListener

class RelatedWorksItem(
    val relatedWorks: List<CmsIxroRixItem>,
    val itemClickListener: OnRelatedWorkClickListener,
) : ProductItem
