/*
 * Shows a barcode dialog: a barcode bitmap, its code as text, a themed title and hint, a close
 * button and an optional positive button, over a rounded themed background. onCreate reads the
 * positive-button text, the code text and the positive-button flag from the arguments. The caller
 * sets the bitmap and listeners as properties before the dialog is shown. onCreateView inflates
 * root, which every lazy view lookup depends on, and onViewCreated then fills and themes those
 * views. The lifecycle listener hears onStart after the window is sized and onDismiss after each
 * close.
 */
package com.torlanix.brivanor.dratera

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import listener.DialogClickListener
import listener.DialogLifecycleListener
import app.event.LayoutIds
import app.event.ViewIds
import styles.StyleIds

import display.DisplayUtils
import theme.ThemeManager

class DrateRaDialogFragment : DialogFragment() {

    lateinit var root: View
    var clickListener: DialogClickListener? = null
    var lifecycleListener: DialogLifecycleListener? = null
    var barcodeBitmap: Bitmap? = null
    lateinit var positiveText: String
    lateinit var codeText: CharSequence
    var showPositiveButton = false
    /**
     * Each lazy lookup reads root on first access, so it must not be touched before onCreateView
     * assigns root; the found view is then kept for later calls.
     */
    private val titleView by lazy {
        root.findViewById<TextView>(ViewIds.einvoice_carrier_title)
    }
    private val hintView by lazy {
        root.findViewById<TextView>(ViewIds.hint_txt)
    }

    private val bgLayout by lazy {
        root.findViewById<ViewGroup>(ViewIds.bg_layout)
    }

    private val codeTextView by lazy {
        root.findViewById<TextView>(ViewIds.code_text)
    }

    /**
     * Unlike the lazy views, this is found eagerly in onCreateView and is visible to callers; it
     * stays null until then.
     */
    var codeImageView: ImageView? = null

    private val positiveButton by lazy {
        root.findViewById<TextView>(ViewIds.dialog_positive_btn)
    }

    private val negativeButton by lazy {
        root.findViewById<TextView>(ViewIds.dialog_negative_btn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument Bundle or key falls back to an empty string or false, so the lateinit
        // texts are always set before the view is built.
        positiveText = arguments?.getString("com.torlanix.extra.positive.text") ?: ""
        codeText = arguments?.getCharSequence("com.torlanix.extra.code") ?: ""
        showPositiveButton = arguments?.getBoolean("com.torlanix.extra.show.positive.button") ?: false

        // STYLE_NO_FRAME drops the default dialog frame, so bgLayout's rounded drawable forms the
        // visible edge.
        setStyle(STYLE_NO_FRAME, StyleIds.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(LayoutIds.dialog_einvoice_carrier_barcode_view, container, false)
        codeImageView = root.findViewById(ViewIds.code_img)
        // GONE also frees the button's space in the layout; when shown, the positive button only
        // closes the dialog, the same as the negative one.
        if (showPositiveButton) {
            positiveButton.visibility = View.VISIBLE
            positiveButton.setOnClickListener {
                dismiss()
            }
        } else {
            positiveButton.visibility = View.GONE
        }
        negativeButton.setOnClickListener {
            dismiss()
        }
        return root
    }


    /**
     * Both buttons end in dismiss(), so the listener's onDismiss fires for button closes as well
     * as other dismissals.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        lifecycleListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // 90% of the screen width, height wraps its content
        val dpWidth = resources.displayMetrics.widthPixels * 0.9
        dialog?.window?.setLayout(
            dpWidth.toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        lifecycleListener?.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        codeTextView.text = codeText
        // A null bitmap leaves the image view empty.
        codeImageView?.setImageBitmap(barcodeBitmap)

        titleView.setTextColor(ThemeManager.theme.textColor)
        positiveButton.text = positiveText

        ThemeManager.theme.applyFilledButtonStyle(positiveButton)
        ThemeManager.theme.applyOutlineButtonStyle(negativeButton)

        hintView.setTextColor(ThemeManager.theme.textColor)
        val backGroundDrawable = GradientDrawable().apply {
            setColor(ThemeManager.theme.backgroundColor)
            // The 8 dp radius goes through DisplayUtils.dpToPx with this fragment's display
            // metrics, or null metrics if the fragment has no context.
            cornerRadius = DisplayUtils.dpToPx(8.0f, context?.resources?.displayMetrics).toFloat()
        }

        bgLayout.background = backGroundDrawable
        super.onViewCreated(view, savedInstanceState)
    }
}
