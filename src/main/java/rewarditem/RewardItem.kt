package rewarditem

/**
 * A row of the reward "my points" list; [type] picks its layout in RewardPointAdapter: 0 the
 * activity's date ranges, 1 one point slot, 2 the bottom points text.
 */
abstract class RewardItem(val type: Int)
