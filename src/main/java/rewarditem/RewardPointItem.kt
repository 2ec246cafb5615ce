package rewarditem

import com.torlanix.data.model.reward.RewardPointGiftList

/**
 * One point slot: its [number]; finished when the member already holds that many points;
 * redeemable when a gift costs exactly that many, in which case a tap runs [action] and [gifts]
 * are the activity's gifts (null otherwise).
 */
class RewardPointItem(
    @JvmField val number: Int,
    val isFinished: Boolean,
    val isRedeemable: Boolean,
    @JvmField val action: Runnable?,
    @JvmField val gifts: List<RewardPointGiftList>?,
) : RewardItem(1)
