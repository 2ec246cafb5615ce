/*
 * Click listener that runs one of two optional callbacks on the owning view, chosen by action.
 */
package welcome.offline

import android.view.View
import com.torlanix.main.WelcomeOfflineView

class WelcomeOfflineClickListener(
    val owner: WelcomeOfflineView,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only action 0 runs memberBarCodeListener; any other value runs reconnectListener. If the
        // chosen callback is null, the click does nothing.
        when (action) {
            0 -> {
                owner.memberBarCodeListener?.invoke()
            }
            else -> {
                owner.reconnectListener?.invoke()
            }
        }
    }
}
