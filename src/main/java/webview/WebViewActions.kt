package webview

/**
 * What the app can ask of a web screen, and the page-load events a web screen can react to (a
 * screen overrides only the events it cares about).
 */
interface WebViewActions {
    fun reloadPage()

    /** A page started loading. */
    fun onWebLoadStart() {}

    /** The page's [title] arrived. */
    fun onWebPageTitle(title: String?) {}

    /** The page failed to load. */
    fun onWebLoadError() {}
}
