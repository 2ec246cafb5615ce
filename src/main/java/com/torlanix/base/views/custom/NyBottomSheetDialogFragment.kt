package com.torlanix.base.views.custom

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.annotation.DrawableRes
import app.cms.view.SkuSelectListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: the subclass supplies the content view, and the sheet's
 * container background can be replaced through [bottomSheetDialog]. A sheet opened for a sale page
 * view tells that view's [SkuSelectListener] when it is shown and when it is dismissed. An action
 * set with [setDismissAction] runs once the sheet has been dismissed.
 */
abstract class NyBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /** The dialog that shows this sheet, once it has been created. */
    val bottomSheetDialog: NyBottomSheetDialog?
        get() = dialog as? NyBottomSheetDialog

    private var skuSelectListener: SkuSelectListener? = null

    private var dismissAction: (() -> Unit)? = null

    fun setDismissAction(action: () -> Unit) {
        dismissAction = action
    }

    fun setSkuSelectListener(listener: SkuSelectListener?) {
        skuSelectListener = listener
    }

    override fun onStart() {
        super.onStart()
        skuSelectListener?.onShow()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        skuSelectListener?.onHide()
        dismissAction?.invoke()
    }

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = NyBottomSheetDialog(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateContentView(inflater, container, savedInstanceState)

    /** A [BottomSheetDialog] whose sheet container can take another background. */
    class NyBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

        fun setContainerBackground(@DrawableRes backgroundRes: Int) {
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(backgroundRes)
        }

        /** Closes the sheet. */
        fun close() = dismiss()
    }
}
