package rewarditem

/** The top row: when points are collected ([activityTime]) and when they are exchanged ([exchangeTime]), each "from~to". */
class RewardTimeItem(
    @JvmField val activityTime: String,
    @JvmField val exchangeTime: String,
) : RewardItem(0)
