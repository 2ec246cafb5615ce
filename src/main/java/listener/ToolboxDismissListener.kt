package listener

import android.content.DialogInterface
import com.torlanix.floatingtoolbox.view.FloatingToolbox

/**
 * The toolbox dialog closed: the pinned item's and the toolbox's buttons come back as they were
 * before it opened ([showPin], [showBox]).
 */
class ToolboxDismissListener(
    private val toolbox: FloatingToolbox,
    private val showPin: Boolean,
    private val showBox: Boolean,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        toolbox.presenter.onDismiss(showPin, showBox)
    }
}
