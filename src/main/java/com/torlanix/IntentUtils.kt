package com.torlanix

import androidx.fragment.app.FragmentActivity
import barcode.BarcodeDialogs

/**
 * Opens screens that need nothing but an activity.
 */
object IntentUtils {

    /** Shows the member's barcode (the member card) over the activity. */
    fun toOpenBarCodeView(activity: FragmentActivity) {
        BarcodeDialogs().showMemberBarcode(activity)
    }
}
