package productitems

/**
 * A sale page's HTML description, shown in a web view.
 */
class WebViewItem(val html: String)
