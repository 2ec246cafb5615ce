/*
 * Shows a two-button confirmation dialog whose buttons first report the choice to dismissListener
 * and then close it. onCreateView inflates root and wires both buttons, which is the first use of
 * the lazy button lookups that depend on root. onStart sizes the window to 90% of the screen width
 * with wrapped height. onViewCreated gives the positive button the outline style and the negative
 * one the filled style, the reverse of the sibling dialogs.
 */
package com.torlanix.brivanor.dratera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import listener.DialogClickListener
import app.event.LayoutIds
import app.event.ViewIds
import styles.StyleIds

import theme.ThemeManager

class FinishedUpdateDrateRaDialog : DialogFragment() {
    var dismissListener: DialogClickListener? = null

    lateinit var root: View

    private val positiveButton by lazy {
        root.findViewById<TextView>(ViewIds.dialog_positive_btn)
    }

    private val negativeButton by lazy {
        root.findViewById<TextView>(ViewIds.dialog_negative_btn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no frame, only the inflated layout's own background is visible.
        setStyle(STYLE_NO_FRAME, StyleIds.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(LayoutIds.dialog_finish_einvoice_carrier_view, container, false)
        // The listener is called before dismiss(); if no listener is set, the button just closes
        // the dialog.
        positiveButton.setOnClickListener {
            dismissListener?.onPositiveClicked()
            dismiss()
        }
        negativeButton.setOnClickListener {
            dismissListener?.onNegativeClicked()
            dismiss()
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        // 90% of the screen width, height wraps its content
        val dpWidth = resources.displayMetrics.widthPixels * 0.9
        dialog?.window?.setLayout(
            dpWidth.toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemeManager.theme.applyOutlineButtonStyle(positiveButton)
        ThemeManager.theme.applyFilledButtonStyle(negativeButton)
    }
}
