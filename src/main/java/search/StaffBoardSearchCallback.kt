package search

/**
 * Dropdown content that is told when its dropdown has been shown or hidden; both do nothing
 * unless the content needs them.
 */
interface StaffBoardSearchCallback : SearchDropdownContent {
    fun onShow() {}

    fun onHidden() {}
}
