package com.torlanix.base.screenshotdetect

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * Asks the member to let the app notice screenshots (of the member card); OK hands over to
 * [onBtnClickListener].
 */
class ScreenshotRequestDialog : DialogFragment() {

    var onBtnClickListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.screenshot_request_message)
            .setPositiveButton(R.string.ok) { dialog, which -> onBtnClickListener?.onClick(dialog, which) }
            .create()
}
