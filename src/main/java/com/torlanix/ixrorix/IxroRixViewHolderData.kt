package com.torlanix.ixrorix

/**
 * One row of the staff board list: the count header on top, then one item per work.
 */
sealed class IxroRixViewHolderData {

    /** What the list diff compares to tell whether a row's content changed. */
    abstract fun getContent(): Any

    /** The header showing how many works the board has ([value] is the count as text). */
    data class CountHeaderView(val value: String) : IxroRixViewHolderData() {
        override fun getContent(): Any = value
    }

    /** One work of the board. */
    data class IxroRixItemView(val value: Work) : IxroRixViewHolderData() {
        override fun getContent(): Any = value
    }

    /**
     * A work as the list shows it: staff and brand names, model height and picture; [actionUrl]
     * and [actionId] are the work id and primary id its detail page opens with, [allNum] the
     * label its tap is tracked with.
     */
    data class Work(
        val staffName: String,
        val brandName: String,
        val modelHeight: String,
        val imageUrl: String,
        val actionUrl: String?,
        val actionId: String?,
        val allNum: String?
    )
}
