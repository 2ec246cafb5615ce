package webview

import android.webkit.WebView

/**
 * The object a web screen hands its pages as `window.Android`. Screens whose pages call into the
 * app extend it with their `@JavascriptInterface` methods.
 */
open class JsBridge(val webView: WebView)
