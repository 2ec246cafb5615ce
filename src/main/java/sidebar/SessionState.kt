package sidebar

/**
 * The sidebar's state kept for the app session, outside the sidebar screen: which category rows
 * were expanded, the scroll position and the selected row, saved when the sidebar stops and put
 * back when its menu is shown again; and whether the menu must be rebuilt on the next resume.
 */
object SessionState {

    /** Positions of the expanded rows, in list order. */
    var expandedPositions: MutableList<Int> = ArrayList()

    /** The first row shown and its top offset in pixels. */
    var firstVisiblePosition: Int = 0
    var firstVisibleOffset: Int = 0

    /** The selected row; -1 for none. */
    var selectedPosition: Int = -1

    /** True when the menu must be rebuilt the next time the sidebar resumes. */
    var needsRestore: Boolean = false

    /** Set when a setting the menu depends on (language, currency) changed: the menu is rebuilt. */
    var settingsChanged: Boolean
        get() = needsRestore
        set(value) {
            needsRestore = value
        }

    /** Forgets the saved rows, scroll position and selection. */
    fun clear() {
        expandedPositions = ArrayList()
        firstVisiblePosition = 0
        firstVisibleOffset = 0
        selectedPosition = -1
    }

    /** Same as [clear]: the menu is about to be rebuilt for another service type. */
    fun reset() {
        clear()
    }
}
