/*
 * Builds the change-password screen. onAttach keeps the activity and sets the window's soft-input
 * mode. onCreateView sets the title and inflates the layout. onActivityCreated sets up the two
 * password inputs, themes the next button and wires it to a NextButtonClickListener, shows the
 * configured phone number, and wires the progress mask to a ProgressMaskClickListener. Both
 * listeners receive the fragment itself. The public fields, hideProgressMask and showMessageDialog
 * are available to any holder of the fragment.
 */
package com.torlanix.brivanor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.base.views.custom.CustomInputTextLayout;

import app.modules.ModuleRegistry;

import theme.ThemeManager;

import memberzonesupport.NextButtonClickListener;
import memberzonesupport.ProgressMaskClickListener;

import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;

public class MemberzonChangePasswordFragment extends RetrofitActionBarFragment {

    public static final int DEFAULT_VALUE = 0;
    public Activity activity;
    public CustomInputTextLayout origPasswordLayout;
    public CustomInputTextLayout newPasswordLayout;
    public View progressMask;

    /**
     * progressMask is assigned only in onActivityCreated, so calling this earlier throws a
     * NullPointerException.
     */
    public void hideProgressMask() {
        progressMask.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is set here, before the view exists, rather than in onActivityCreated.
        this.setActionBarTitle(StringRes2.brivanor_change_password_title);
        return inflater.inflate(LayoutIds.brivanor_change_password_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView returns the view inflated in onCreateView, so it is non-null at this point.
        View rootView = this.getView();
        TextView phoneNumberTextView = (TextView) rootView.findViewById(ViewIds.id_tv_phone);

        newPasswordLayout = (CustomInputTextLayout) rootView.findViewById(ViewIds.id_et_new_passwd);
        // Both inputs get the same setup: password input type, no country-code prefix and a
        // show/hide toggle.
        newPasswordLayout.setPasswordInputType();
        newPasswordLayout.hideCountryCode();
        newPasswordLayout.setupVisibilityToggle();

        origPasswordLayout = (CustomInputTextLayout) rootView.findViewById(ViewIds.id_et_orig_passwd);
        origPasswordLayout.setPasswordInputType();
        origPasswordLayout.hideCountryCode();
        origPasswordLayout.setupVisibilityToggle();

        Button nextButton = (Button) rootView.findViewById(ViewIds.id_btn_next);
        ThemeManager.getInstance().applyButtonStyle(nextButton);
        nextButton.setOnClickListener(new NextButtonClickListener(this));
        // The format string receives the country code first and the phone number second, both read
        // from the config module's phone info.
        phoneNumberTextView.setText(getString(StringRes2.phone_number_with_country_code_format,
                ModuleRegistry.getConfigModule().getPhoneInfo().getCountryCode(), ModuleRegistry.getConfigModule().getPhoneInfo().getPhoneNumber()));

        progressMask = rootView.findViewById(ViewIds.id_inc_progress_mask);
        // The click listener goes on the inner mask view, not on the included container.
        progressMask.findViewById(ViewIds.id_mask_view).setOnClickListener(new ProgressMaskClickListener(this));
        // Focus ends up on the original-password field, so the visible keyboard from onAttach
        // starts there.
        newPasswordLayout.editText.clearFocus();
        origPasswordLayout.editText.requestFocus();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // STATE_VISIBLE shows the keyboard when the window gains focus, and ADJUST_PAN pans the
        // window instead of resizing it. This applies to the whole activity window and is not
        // reset when the fragment goes away.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * The dialog uses the activity stored in onAttach as its context, so this must be called only
     * after the fragment is attached.
     */
    public final void showMessageDialog(final String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(StringRes2.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
