package rewarditem

/**
 * The head of a reward activity's gift page: its name, description, collect and exchange date
 * ranges, note and stores; [onStoresClick] opens the stores' sheet.
 */
class RewardDetailHeader(
    val name: String?,
    val description: String?,
    val takeDate: String,
    val exchangeDate: String,
    val note: String?,
    val storeLists: List<Any>?,
    val onStoresClick: () -> Unit,
)
