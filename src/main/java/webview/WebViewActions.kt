package webview

/** What the app can ask of a web screen. */
interface WebViewActions {
    fun reloadPage()
}
