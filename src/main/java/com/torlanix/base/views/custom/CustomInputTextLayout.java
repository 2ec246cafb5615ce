package com.torlanix.base.views.custom;

import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.StringRes2;

/**
 * A one-line input field with an optional country-code prefix in front and an optional
 * show/hide toggle behind it, for phone numbers and passwords on the member screens.
 */
public class CustomInputTextLayout extends LinearLayout {

    public final TextView countryCodeView;
    public final EditText editText;
    public final TextView visibilityToggle;

    private boolean passwordShown = false;

    public CustomInputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        countryCodeView = new TextView(context);
        addView(countryCodeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        visibilityToggle = new TextView(context);
        visibilityToggle.setVisibility(View.GONE);
        addView(visibilityToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Hides what is typed, as a password field does. */
    public void setPasswordInputType() {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordShown = false;
    }

    public void hideCountryCode() {
        countryCodeView.setVisibility(View.GONE);
    }

    /** Shows the toggle; each tap shows or hides the typed password again, keeping the cursor at the end. */
    public void setupVisibilityToggle() {
        visibilityToggle.setVisibility(View.VISIBLE);
        visibilityToggle.setText(StringRes2.icon_eye);
        visibilityToggle.setOnClickListener(v -> {
            passwordShown = !passwordShown;
            editText.setTransformationMethod(passwordShown
                    ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
        });
    }
}
