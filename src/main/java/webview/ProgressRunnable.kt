package webview

import android.view.View
import com.torlanix.web.WebViewWithControlsFragment

/** Shows ([kind] 0) or hides ([kind] 1) the web screen's progress bar, run on the UI thread. */
class ProgressRunnable(private val fragment: WebViewWithControlsFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.mProgressBar.visibility = if (kind == 0) View.VISIBLE else View.GONE
    }
}
