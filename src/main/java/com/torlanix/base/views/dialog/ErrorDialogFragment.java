package com.torlanix.base.views.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.event.StringRes2;

/**
 * An error alert with one OK button. Arguments: "title" and "message". The OK button's listener
 * is set on the instance (listener, also named clickListener).
 */
public class ErrorDialogFragment extends DialogFragment {

    @Nullable
    public DialogInterface.OnClickListener listener;

    @Nullable
    public DialogInterface.OnClickListener getClickListener() {
        return listener;
    }

    public void setClickListener(@Nullable DialogInterface.OnClickListener clickListener) {
        this.listener = clickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(getString(StringRes2.ok), listener)
                .create();
    }
}
