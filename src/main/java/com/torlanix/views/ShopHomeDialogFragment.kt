/*
 * Shows a frameless dialog with up to four texts taken from the fragment's arguments and two
 * clickable buttons. `onCreate` sets the dialog style. `onCreateView` inflates the layout into
 * `root`, wires both buttons and themes the positive one. `onViewCreated` copies the argument
 * texts into the views, and `onStart` sizes the window. Every view property is looked up lazily
 * inside `root`, so none may be read before `onCreateView` assigns it.
 */
package com.torlanix.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.customui.viewmodel.ShopHomeDialogClickListener
import app.event.LayoutIds
import app.event.ViewIds
import styles.StyleIds
import display.DisplayUtils
import theme.ThemeManager

class ShopHomeDialogFragment : DialogFragment() {

    /**
     * Assigned in `onCreateView`; reading it, or any lazy view below, before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var root: View

    var callback: ShopHomeDialogCallback? = null

    val bigTitle: TextView by lazy {
        root.findViewById<TextView>(ViewIds.shop_home_dialog_big_title)
    }

    val title: TextView by lazy {
        root.findViewById<TextView>(ViewIds.shop_home_dialog_title)
    }

    val subTitle: TextView by lazy {
        root.findViewById<TextView>(ViewIds.shop_home_dialog_sub_title)
    }

    val positiveButton: TextView by lazy {
        root.findViewById<TextView>(ViewIds.shop_home_dialog_positive_btn)
    }

    val negativeButton: TextView by lazy {
        root.findViewById<TextView>(ViewIds.shop_home_dialog_negative_btn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built; the look then comes from
        // `StyleIds.CustomDialogFragment` instead of the default frame.
        setStyle(
            STYLE_NO_FRAME,
            StyleIds.CustomDialogFragment
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // `attachToRoot` is false because the `DialogFragment` places the returned view itself.
        root = inflater.inflate(LayoutIds.shop_home_coupon_dialog_view, container, false)
        // Both calls touch `positiveButton`, whose lazy lookup needs `root`, so they must follow
        // the inflate.
        setOnClickListener()
        applyTheme()
        return root
    }

    private fun setOnClickListener() {
        // One listener class serves both buttons; it gets this fragment plus 0 or 1 to tell them
        // apart.
        positiveButton.setOnClickListener(ShopHomeDialogClickListener(this, 0))
        negativeButton.setOnClickListener(ShopHomeDialogClickListener(this, 1))
    }

    private fun applyTheme() {
        ThemeManager.getInstance().applyTheme(positiveButton)
    }

    override fun onStart() {
        super.onStart()
        val width: Int = DisplayUtils.dpToPx(280f, requireContext().resources.displayMetrics)
        // The window only exists once the dialog is built; the null-aware calls skip sizing
        // otherwise. The height follows the content.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument bundle or key leaves the view empty. The title alone is read as a
        // `CharSequence`, so styled text keeps its spans.
        val bigTitleText = arguments?.getString(
            "ShopHomeDialogFragment.BigTittle",
            ""
        ) ?: ""
        val titleText = arguments?.getCharSequence(
            "ShopHomeDialogFragment.Tittle",
            ""
        ) ?: ""
        val subTitleText = arguments?.getString(
            "ShopHomeDialogFragment.SubTittle",
            ""
        ) ?: ""
        val positiveText = arguments?.getString(
            "ShopHomeDialogFragment.PositiveText",
            ""
        ) ?: ""

        bigTitle.text = bigTitleText
        title.text = titleText
        subTitle.text = subTitleText
        positiveButton.text = positiveText
        super.onViewCreated(view, savedInstanceState)
    }

    interface ShopHomeDialogCallback {
    }
}
