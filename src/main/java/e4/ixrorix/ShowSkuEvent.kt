/*
 * Pairs a sale page with optional regular order info, sent via showSkuEvents.
 */
package e4.ixrorix

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper

data class ShowSkuEvent(val salePage: SalePageWrapper, val regularOrderInfo: SalePageRegularOrder?)
