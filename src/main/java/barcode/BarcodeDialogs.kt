package barcode

import android.graphics.Bitmap
import android.graphics.Color
import android.preference.PreferenceManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.torlanix.brivanor.dratera.DrateRaDialogFragment
import com.torlanix.brivanor.dratera.MemberBarCodeDialogFragment
import com.torlanix.brivanor.dratera.UpdateDrateRaDialog

/**
 * Shows the logged-in member's barcodes from the stored member data: the member barcode (in the
 * stored barcode type), the e-invoice carrier barcode, or the dialog that sets up a carrier.
 */
class BarcodeDialogs {

    /** The member barcode dialog, with the code under the barcode. */
    fun showMemberBarcode(activity: FragmentActivity) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val code = preferences.getString("com.login.member.barcode", "").orEmpty()
        val type = preferences.getString("com.login.member.barcodetype", "").orEmpty()
        MemberBarCodeDialogFragment().apply {
            arguments = bundleOf("com.torlanix.extra.member.code" to code)
            barcodeBitmap = barcodeBitmap(code, formatOf(type, BarcodeFormat.CODE_128))
            showMemberCode = true
        }.show(activity.supportFragmentManager, MemberBarCodeDialogFragment::class.java.name)
    }

    /** The stored e-invoice carrier as a Code 39 barcode with its code text. */
    fun showDrateRa(activity: FragmentActivity) {
        val carrier = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString("com.login.member.dratera", "").orEmpty()
        DrateRaDialogFragment().apply {
            arguments = bundleOf("com.torlanix.extra.code" to carrier)
            barcodeBitmap = barcodeBitmap(carrier, BarcodeFormat.CODE_39)
        }.show(activity.supportFragmentManager, DrateRaDialogFragment::class.java.name)
    }

    /** The dialog that sets the member's e-invoice carrier; [callback] hears of the result. */
    fun showDrateRaSetup(activity: FragmentActivity, callback: UpdateDrateRaDialog.Callback?) {
        UpdateDrateRaDialog().apply {
            this.callback = callback
        }.show(activity.supportFragmentManager, UpdateDrateRaDialog::class.java.name)
    }

    /** The side bar's names for the same dialogs; nothing is shown without an activity. */
    fun showBarcodeDialog(activity: FragmentActivity?) {
        activity?.let { showMemberBarcode(it) }
    }

    fun showDrateRaDialog(activity: FragmentActivity?) {
        activity?.let { showDrateRa(it) }
    }

    fun showCreateDrateRaDialog(activity: FragmentActivity?, callback: UpdateDrateRaDialog.Callback?) {
        activity?.let { showDrateRaSetup(it, callback) }
    }

    private fun formatOf(type: String, fallback: BarcodeFormat): BarcodeFormat =
        BarcodeFormat.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: fallback

    /** The barcode of [code]; null for a code the format cannot encode. */
    private fun barcodeBitmap(code: String, format: BarcodeFormat): Bitmap? {
        if (code.isEmpty()) return null
        return try {
            val matrix = MultiFormatWriter().encode(code, format, BARCODE_WIDTH, BARCODE_HEIGHT)
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
            }
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private companion object {
        const val BARCODE_WIDTH = 600
        const val BARCODE_HEIGHT = 160
    }
}
