package eg

import android.content.Context
import android.provider.Settings
import security.ViewState
import java.io.File

/**
 * Runs the start-up security check on the device and hands its [ViewState] to a handler:
 * USB debugging (the ADB setting is on) and root (an su binary on the usual paths).
 */
class ActionDispatcher(private val context: Context) {

    fun dispatch(handler: (Any?) -> Any?) {
        handler(ViewState(isUsbDebugging(), isRooted()))
    }

    private fun isUsbDebugging(): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

    private fun isRooted(): Boolean = SU_PATHS.any { File(it).exists() }

    companion object {
        private val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        )
    }
}
