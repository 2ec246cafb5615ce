/*
 * Holds a list of delivery periods and a maximum delivery count. It also keeps the
 * RegularOrderProvider and RegularOrderOption values from the data model.
 */
package salepage.sku

import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.RegularOrderProvider

data class SkuRegularOrderSetting(
    val deliverPeriodList: List<Int>,
    val maxDeliverCount: Int,
    val regularOrderProvider: RegularOrderProvider,
    val regularOrderOption: RegularOrderOption
)
