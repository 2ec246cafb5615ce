package permission

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.event.AppContextHolder
import app.event.StringRes2
import app.member.store.MemberPreferences
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.torlanix.brivanor.dratera.MemberBarCodeDialogFragment
import listener.DialogLifecycleListener

/**
 * Shows the member's barcode from the member card at full screen brightness. Raising the system
 * brightness needs the "modify system settings" permission, which requestPermission asks for.
 */
class PermissionHelper {

    fun isGranted(): Boolean = Settings.System.canWrite(AppContextHolder.appContext)

    /** Opens the system page where the member allows the app to change system settings. */
    fun requestPermission(activity: FragmentActivity) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName)),
        )
    }

    /** The member barcode dialog: the stored member barcode, drawn in its stored format (Code 128 by default). */
    fun showBarcode(activity: FragmentActivity) {
        val preferences = MemberPreferences(activity)
        val code = preferences.barcode
        val format = preferences.barcodeType?.takeIf { it.isNotEmpty() }
            ?.let { BarcodeFormat.valueOf(it) } ?: BarcodeFormat.CODE_128
        val dialog = MemberBarCodeDialogFragment()
        dialog.arguments = bundleOf(
            "com.torlanix.extra.positive.text" to activity.getString(StringRes2.ok),
            "com.torlanix.extra.member.code" to code,
        )
        dialog.barcodeBitmap = if (code.isEmpty()) null else encode(code, format)
        dialog.lifecycleListener = BrightnessListener(activity)
        dialog.show(activity.supportFragmentManager, "com.torlanix.dialog.memberBarcode")
    }

    private fun encode(code: String, format: BarcodeFormat): Bitmap {
        val matrix = MultiFormatWriter().encode(code, format, BARCODE_WIDTH, BARCODE_HEIGHT)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    /** Full system brightness while the barcode shows; the member's brightness back afterwards. */
    private class BrightnessListener(private val activity: FragmentActivity) : DialogLifecycleListener {
        private var savedBrightness = -1

        override fun onStart() {
            val resolver = activity.contentResolver
            savedBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1)
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255)
        }

        override fun onDismiss() {
            if (savedBrightness >= 0) {
                Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, savedBrightness)
            }
        }
    }

    private companion object {
        const val BARCODE_WIDTH = 600
        const val BARCODE_HEIGHT = 200
    }
}
