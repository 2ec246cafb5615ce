/*
 * Shows a member card dialog with the member barcode bitmap, an optional text form of the code and
 * a logo from AppContext's image provider, over a top area with rounded top corners. onCreate
 * reads the positive-button text and the member code from the arguments. The bitmap,
 * showMemberCode and listeners are properties the caller sets before the dialog is shown.
 * onCreateView inflates root, which all lazy lookups need, and decides from the stored region
 * whether the positive button appears. The lifecycle listener is told when the dialog starts and
 * when it is dismissed.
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

import settings.AppSettings
import settings.StoreRegion

import display.DisplayUtils
import theme.ThemeManager

import shop.AppContext

class MemberBarCodeDialogFragment : DialogFragment() {

    lateinit var root: View
    var clickListener: DialogClickListener? = null
    var lifecycleListener: DialogLifecycleListener? = null
    var barcodeBitmap: Bitmap? = null
    lateinit var positiveText: String
    lateinit var memberCode: CharSequence
    /**
     * This flag is not read from the arguments, so it stays false, and the code text stays hidden,
     * unless the caller sets it before onViewCreated.
     */
    var showMemberCode = false
    private val bgTopView by lazy {
        root.findViewById<ViewGroup>(ViewIds.bg_top_view)
    }

    private val memberCodeTextView by lazy {
        root.findViewById<TextView>(ViewIds.member_code_text)
    }

    private val positiveButton by lazy {
        root.findViewById<TextView>(ViewIds.member_card_dialog_positive_btn)
    }

    private val negativeButton by lazy {
        root.findViewById<TextView>(ViewIds.member_card_dialog_negative_btn)
    }

    private val logoImageView by lazy {
        root.findViewById<ImageView>(ViewIds.logo_img)
    }

    private val memberCodeImageView by lazy {
        root.findViewById<ImageView>(ViewIds.member_code_img)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        positiveText = arguments?.getString("com.torlanix.extra.positive.text") ?: ""
        // A missing Bundle or key yields an empty string, so both lateinit fields are set before
        // any view code reads them.
        memberCode = arguments?.getCharSequence("com.torlanix.extra.member.code") ?: ""
        setStyle(STYLE_NO_FRAME, StyleIds.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(LayoutIds.dialog_member_barcode_view, container, false)
        // Only the Tw region keeps the positive button and gives it a click handler that closes
        // the dialog; any other region hides it with GONE and attaches no handler.
        if (StoreRegion.fromValue(AppSettings.getRegionCode()) != StoreRegion.Tw) {
            positiveButton.visibility = View.GONE
        } else {
            positiveButton.setOnClickListener {
                dismiss()
            }
        }
        negativeButton.setOnClickListener {
            dismiss()
        }
        return root
    }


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
        // This runs after the window has been sized, so the listener sees the final dialog width.
        lifecycleListener?.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (showMemberCode) {
            memberCodeTextView.visibility = View.VISIBLE
            memberCodeTextView.text = memberCode
        } else {
            memberCodeTextView.visibility = View.GONE
        }

        // The text and filled style are applied even when the button is hidden, so they take
        // effect only in the Tw case.
        positiveButton.text = positiveText

        ThemeManager.theme.applyFilledButtonStyle(positiveButton)
        ThemeManager.theme.applyOutlineButtonStyle(negativeButton)

        // A null bitmap leaves the barcode image empty.
        memberCodeImageView.setImageBitmap(barcodeBitmap)
        logoImageView.setImageDrawable(AppContext.getImageProvider().getDrawable())
        val backGroundDrawable = GradientDrawable().apply {
            setColor(ThemeManager.theme.cardBackgroundColor)
            // cornerRadii takes x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so the four radius values round just the top two corners with this 8 dp
            // radius converted through DisplayUtils.
            val radius = DisplayUtils.dpToPx(8.0f, context?.resources?.displayMetrics).toFloat()
            // only the top corners are rounded
            cornerRadii = floatArrayOf(
                radius, radius,
                radius, radius,
                0f, 0f,
                0f, 0f
            )
        }

        // The top area uses cardBackgroundColor, unlike the barcode dialog, which uses the theme's
        // backgroundColor.
        bgTopView.background = backGroundDrawable
        super.onViewCreated(view, savedInstanceState)
    }
}
