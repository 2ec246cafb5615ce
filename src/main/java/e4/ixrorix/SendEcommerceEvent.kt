/*
 * Payload wrapping a sale page, sent through the view model's ecommerceEvents.
 */
package e4.ixrorix

import com.torlanix.data.model.salepagev2info.SalePageWrapper

data class SendEcommerceEvent(val data: SalePageWrapper)
