package app.event

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen a launch or dialog belongs to.
 */
class ActivityHolder(@JvmField val activity: AppCompatActivity)
