/*
 * Wraps a masked text field with a title and an error line, and switches the field between a
 * normal and an error look. The constructor inflates the layout and sets default messages, colors,
 * backgrounds and icons, which XML attributes may then override. showError and hideError swap the
 * background, the trailing icon and the error line's visibility, and keep hasError in step. In the
 * error state the trailing icon clears the field. The setters forward values to the inner views
 * once those views exist.
 */
package com.torlanix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.brivanor.ui.MaskEditText;

import tracking.gaevents.InputTextWatcher;

import app.event.SquareImageViewStyleable;

import app.resources.DrawableIds;
import app.event.ViewIds;
import app.event.LayoutIds;
import app.event.StringRes2;

public class TorlaNixInputView extends LinearLayout {
    public View.OnFocusChangeListener focusChangeListener;
    public boolean hasError = false;
    public TextView titleView;
    public TextView errorTextView;
    public MaskEditText inputView;

    /**
     * Drawable resource ids; 0 for an icon means no trailing drawable, and it is the default
     * normal icon.
     */
    public int normalBackground, errorBackground, normalIcon, errorIcon;

    public TorlaNixInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(getContext(), LayoutIds.torlanix_input_layout, this);
        titleView = (TextView) view.findViewById(ViewIds.torlanix_input_title);
        errorTextView = (TextView) view.findViewById(ViewIds.torlanix_input_error);
        inputView = (MaskEditText) view.findViewById(ViewIds.torlanix_input_edittext);
        normalBackground = DrawableIds.torlanix_input_selector;
        errorBackground = DrawableIds.bg_torlanix_input_line_error;
        normalIcon = 0;
        errorIcon = DrawableIds.icon_common_clear;

        errorTextView.setText(getResources().getString(StringRes2.torlanix_input_view_error_msg));
        // Defaults are applied first so a view built without attributes still has colors; the
        // attribute block below repeats them as fallbacks.
        titleView.setTextColor(Color.parseColor("#666666"));
        errorTextView.setTextColor(Color.parseColor("#ff5533"));
        inputView.setBackgroundResource(normalBackground);

        if (attrs != null) {
            // Each attribute falls back to the value set above, so an XML attribute changes only
            // what it names; only the normal icon falls back to 0.
            TypedArray a = context.obtainStyledAttributes(attrs, SquareImageViewStyleable.TorlaNixInputView, 0, 0);
            String title = a.getString(SquareImageViewStyleable.TorlaNixInputView_inputTitle);
            int titleColor = a.getColor(SquareImageViewStyleable.TorlaNixInputView_inputTextColor, Color.parseColor("#666666"));
            String errorMsg = a.getString(SquareImageViewStyleable.TorlaNixInputView_errorMsg);
            int errorColor = a.getColor(SquareImageViewStyleable.TorlaNixInputView_errorMsgColor, Color.parseColor("#ff5533"));
            normalIcon = a.getResourceId(SquareImageViewStyleable.TorlaNixInputView_normalIcon, 0);
            errorIcon = a.getResourceId(SquareImageViewStyleable.TorlaNixInputView_errorIcon, errorIcon);
            normalBackground = a.getResourceId(SquareImageViewStyleable.TorlaNixInputView_normalBackground, normalBackground);
            errorBackground = a.getResourceId(SquareImageViewStyleable.TorlaNixInputView_errorBackground, errorBackground);

            if (title != null)
                titleView.setText(title);

            titleView.setTextColor(titleColor);

            if (errorMsg != null)
                errorTextView.setText(errorMsg);

            errorTextView.setTextColor(errorColor);

            // The background is set again because normalBackground may have changed from the
            // attributes; recycle frees the TypedArray and must come after the last read.
            inputView.setBackgroundResource(normalBackground);
            a.recycle();
        }

        // Registered last, after the attributes are read, with this view passed in.
        inputView.addTextChangedListener(new InputTextWatcher(this));
    }

    /**
     * Restores the normal look; the error line is hidden, not cleared, so its text stays for the
     * next showError.
     */
    public void hideError() {
        errorTextView.setVisibility(GONE);
        inputView.setBackgroundResource(normalBackground);
        inputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, normalIcon, 0);
        inputView.setOnCancelClickListener(null);
        hasError = false;
    }

    public final boolean hasInputView() {
        return inputView != null;
    }

    public final boolean hasTitleView() {
        return titleView != null;
    }

    public void showError() {
        errorTextView.setVisibility(VISIBLE);
        inputView.setBackgroundResource(errorBackground);
        inputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, errorIcon, 0);
        // In the error state a tap on the trailing icon focuses the field and empties it;
        // hideError removes this handler.
        inputView.setOnCancelClickListener(new MaskEditText.OnCancelClickListener() {
            @Override
            public void onClick() {
                inputView.requestFocus();
                inputView.setText("");
            }
        });
        hasError = true;
    }

    public TextView getErrorTextView() {
        return errorTextView;
    }

    public MaskEditText getInputView() {
        return inputView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Takes effect on the next showError; an error already showing keeps its old icon.
     */
    public void setErrorIcon(int icon) {
        errorIcon = icon;
    }

    public void setErrorMsg(CharSequence msg) {
        errorTextView.setText(msg);
    }

    public void setErrorMsg(String msg) {
        if (errorTextView != null) errorTextView.setText(msg);
    }

    public void setHint(String hint) {
        if (hasInputView()) inputView.setHint(hint);
    }

    /**
     * Applied at once even during an error, replacing the error icon until the next showError or
     * hideError.
     */
    public void setIcon(int icon) {
        normalIcon = icon;
        if (hasInputView()) inputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, normalIcon, 0);
    }

    public void setText(String s) {
        if (hasInputView()) inputView.setText(s);
    }

    public void setText(CharSequence s) {
        if (hasInputView()) inputView.setText(s);
    }

    public void setTextColor(int color) {
        if (hasInputView()) inputView.setTextColor(color);
    }

    /**
     * Adds rather than replaces, so each call stacks another watcher beside the one set in the
     * constructor.
     */
    public void setTextWatcher(TextWatcher watcher) {
        if (hasInputView()) inputView.addTextChangedListener(watcher);
    }

    public void setTitle(String msg) {
        if (hasTitleView()) titleView.setText(msg);
    }

    public void setTitle(CharSequence msg) {
        if (hasTitleView()) titleView.setText(msg);
    }

    public void setTitleColor(int color) {
        if (hasTitleView()) titleView.setTextColor(color);
    }
}
