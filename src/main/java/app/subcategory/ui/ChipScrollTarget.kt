package app.subcategory.ui

/**
 * Used to scroll to a specific chip based on given index
 */
interface ChipScrollTarget {
    /**
     * The index is a chip position in the group; an implementation may ignore it.
     */
    fun scrollToChip(index: Int)
}
