package settings

/**
 * Tells an observer whether its view (the pickup list or its empty view) is [visible].
 */
data class VisibilityState(val visible: Boolean)
