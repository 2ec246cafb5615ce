package reachqtylist

import com.torlanix.data.model.salepage.SalePageShort
import promotion.ResultProvider

/**
 * One sale page cell of the reach-quantity promotion list.
 */
class SalePageItem(val salePage: SalePageShort) : ResultProvider<SalePageShort> {
    override fun getResult(): SalePageShort = salePage
}
