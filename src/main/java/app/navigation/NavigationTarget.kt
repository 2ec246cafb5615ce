package app.navigation

/**
 * A screen the app can navigate to from a host activity.
 */
interface NavigationTarget
