package search

/**
 * Told when a staff board search dropdown is dismissed or its choice is cleared.
 */
interface OnStaffBoardSearchListener {
    fun onSearchDismissed()

    fun onSearchCleared()
}
