package selection

/**
 * One row of a selection list: the item's [id], or the "all" row ([isAll]) that stands for every
 * item.
 */
class SelectionWrapper(
    val id: Long,
    val isAll: Boolean,
)
