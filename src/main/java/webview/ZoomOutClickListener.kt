package webview

import android.view.View
import com.torlanix.product.productplus.TorlanixWebActivity

/** The web page screen's zoom-out button: zooms out and keeps the zoom strip up a while longer. */
class ZoomOutClickListener(private val activity: TorlanixWebActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.webView.zoomOut()
        activity.fadeHandler.sendEmptyMessage(1)
        activity.fadeHandler.sendEmptyMessage(0)
    }
}
