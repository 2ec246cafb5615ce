package app.event

import androidx.fragment.app.FragmentActivity

/**
 * The screen a background load, a launch or a dialog belongs to.
 */
class ActivityHolder(@JvmField val activity: FragmentActivity)
