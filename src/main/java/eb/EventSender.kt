package eb

import android.app.Activity
import android.view.View
import android.webkit.WebView
import app.event.ViewIds

/**
 * The zoom-in button of a web page screen: each click zooms the screen's web view
 * (id_web_content) in by one step.
 */
class EventSender(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.findViewById<WebView>(ViewIds.id_web_content).zoomIn()
    }
}
