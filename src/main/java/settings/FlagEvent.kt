package settings

/**
 * One-off event carrying a single on/off [value], posted to observers that show or hide something.
 */
data class FlagEvent(val value: Boolean)
