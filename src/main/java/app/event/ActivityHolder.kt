package app.event

import androidx.fragment.app.FragmentActivity

/**
 * The screen a background load reports to, for the dialogs it shows on that screen.
 */
class ActivityHolder(val activity: FragmentActivity)
