package webview

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.torlanix.web.WebViewWithControlsFragment

/**
 * Keeps a form field in sight when the soft keyboard opens over a web screen: each time the
 * visible part of the screen shrinks by more than a quarter, the web view scrolls up by [offset]
 * pixels.
 */
class ScrollLayoutListener(
    private val fragment: WebViewWithControlsFragment,
    private val offset: Float,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardShown = false

    override fun onGlobalLayout() {
        val root = fragment.view ?: return
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val hidden = root.rootView.height - visible.bottom
        val shown = hidden > root.rootView.height / 4
        if (shown && !keyboardShown) {
            fragment.getActiveWebView()?.scrollBy(0, offset.toInt())
        }
        keyboardShown = shown
    }
}
