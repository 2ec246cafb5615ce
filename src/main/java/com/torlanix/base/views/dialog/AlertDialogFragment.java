package com.torlanix.base.views.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * An alert kept across configuration changes. Arguments: "title", "message", "cancelable"
 * (default true), "positiveButtonText" and "negativeButtonText" (a button shows only with a text).
 * The button listeners are set on the instance.
 */
public class AlertDialogFragment extends DialogFragment {

    @Nullable
    public DialogInterface.OnClickListener positiveListener;

    @Nullable
    public DialogInterface.OnClickListener negativeListener;

    /** Same as {@link #positiveListener}, under the name the product page sets it by. */
    @Nullable
    public DialogInterface.OnClickListener getPositiveClickListener() {
        return positiveListener;
    }

    public void setPositiveClickListener(@Nullable DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }

    /** Same as {@link #negativeListener}. */
    @Nullable
    public DialogInterface.OnClickListener getNegativeClickListener() {
        return negativeListener;
    }

    public void setNegativeClickListener(@Nullable DialogInterface.OnClickListener listener) {
        negativeListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        boolean cancelable = args.getBoolean("cancelable", true);
        setCancelable(cancelable);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"));
        String positiveText = args.getString("positiveButtonText");
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        String negativeText = args.getString("negativeButtonText");
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
