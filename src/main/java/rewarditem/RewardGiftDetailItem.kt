package rewarditem

import android.view.View

/**
 * A gift row of a reward activity's gift page: the gift, the points it costs, whether the member
 * has enough, what its exchange button does, and its barcode.
 */
class RewardGiftDetailItem(
    val name: String?,
    val imageUrl: String?,
    val point: Int,
    val isExchangeable: Boolean,
    val onExchangeClick: (View) -> Unit,
    val barCode: String?,
    val barCodeTypeDef: String?,
)
