package webview

import android.view.View
import com.torlanix.product.productplus.TorlanixWebActivity

/** The web page screen's zoom-in button: zooms in and keeps the zoom strip up a while longer. */
class ZoomInClickListener(private val activity: TorlanixWebActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.webView.zoomIn()
        activity.fadeHandler.sendEmptyMessage(1)
        activity.fadeHandler.sendEmptyMessage(0)
    }
}
