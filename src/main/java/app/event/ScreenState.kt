package app.event

/**
 * Signal of the main screen that no startup overlay is pending, so the screen is free for the
 * pending-order reminder.
 */
object ScreenState
