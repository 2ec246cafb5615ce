/*
 * Product list entry that holds nullable tags and a separate display count.
 */
package app.product.item

import com.torlanix.graphql.api.Android_nununiDataQuery
import com.torlanix.product.ProductItem

class TagListItem(val tags: List<Android_nununiDataQuery.Tag>?, val displayCount: Int) : ProductItem
