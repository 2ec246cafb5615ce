package sidebar

/**
 * The drawer sidebar's selected row: [reset] clears it, in the shared sidebar adapters and in the
 * state kept for the session, so no row shows as selected when the drawer opens again.
 */
object SideBarSelection {

    fun reset() {
        SideBarAdapter.selectedPosition = -1
        SessionState.selectedPosition = -1
    }
}
