package widget

/**
 * Something that shows a badge count: a positive count, -1 for a dot without a number, and 0 or
 * null for no badge.
 */
interface BadgeTarget {
    fun update(count: Int?)
}
