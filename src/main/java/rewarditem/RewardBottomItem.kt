package rewarditem

/** The bottom row: the member's [points], spelled out only above the 50 slots the list shows. */
class RewardBottomItem(@JvmField val points: Int) : RewardItem(2)
