/*
 * An EditText that keeps the last set or typed text in realText while it may display a masked
 * version. Phone-style text containing '+' and a space has part of the number replaced with
 * asterisks. The view registers itself as its own TextWatcher and focus listener. Typed changes
 * update realText only after the view has first gained focus. A tap on the right compound drawable
 * calls the cancel listener.
 */
package com.torlanix.brivanor.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torlanix.ui.TorlaNixInputView;

import settings.AppSettings;

import java.util.Objects;

public class MaskEditText extends EditText implements TextWatcher , View.OnFocusChangeListener {

	/**
	 * realText is updated by every setText call and, after the first focus, by every text change.
	 * getRealText returns it unmasked.
	 */
	public CharSequence realText = "";

	public boolean isMask = false;

	/**
	 * Set once this view has gained focus; text changes before that are not stored as the real text.
	 */
	public boolean hasFocused = false;

	public interface OnCancelClickListener{
		void onClick();
	}

	public OnFocusChangeListener externalFocusListener;
	public OnCancelClickListener cancelListener;

	public MaskEditText(Context context, AttributeSet attrs){
		super(context, attrs);
		this.addTextChangedListener(this);
		// super is called directly because this class's own setOnFocusChangeListener refuses
		// listeners. External code must assign externalFocusListener instead.
		super.setOnFocusChangeListener(this);
	}

	public void setOnCancelClickListener(OnCancelClickListener listener) {
		this.cancelListener = listener;
	}

	public CharSequence getRealText() {
		return this.realText;
	}

	public void setIsMask( boolean isMask ) {
		this.isMask = isMask;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if ( hasFocused ) {
			this.realText = s;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// realText takes the unmasked input first, whichever branch follows.
		this.realText = text;

		if (isMask == true && text != null ) {
			StringBuilder s = new StringBuilder( text );
			// Only text containing both '+' and a space is masked. index is the position just
			// after the first space.
			if (s.toString().contains("+") &&  s.toString().contains(" ") ) {
				int index = (s.toString().indexOf(" ") + 1);
				CharSequence tempAreaCode  = text.subSequence(index, text.length());

				try {
					// Example: "+86 111 1111111" gives index 4 and an 11-character tail, so
					// positions 8 to 11 become "****", which yields "+86 111 ****111".
					if(tempAreaCode.length() > 7){
						/* 由"+86 111 1111111" 轉換為 "+86 111 ****111" */
						s = s.replace(index + 4, index + 7 + 1, "****");
					}else if(tempAreaCode.length() <= 7 ){
						// With a tail of seven characters or fewer, the last three characters are
						// masked. For example, "+1 5551234" becomes "+1 5551***".
						int length = text.length();
						s = s.replace(length - 3, length, "***");
					}
				}catch (Exception e) {
					e.toString();
					Objects.requireNonNull(AppSettings.StringResolver);
					super.setText(s.toString(), type);
				}

			}
			super.setText(s.toString(), type);
			// super.setText fires onTextChanged, which after focus would store the masked string.
			// Resetting realText keeps it unmasked.
			this.realText = text;
			return;
		}

		super.setText(text, type);
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l) {
		try {
			// Calls only print a stack trace, and the listener is never registered.
			throw new Exception("should not use this");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if ( hasFocus ) {
			// hasFocused is never cleared, so once the view has had focus, every later text change
			// is stored.
			this.hasFocused = true;
		}

		if ( externalFocusListener != null ) {
			// External listeners receive both focus gains and losses.
			externalFocusListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Index 2 of getCompoundDrawables is the right-hand drawable, in the order left, top,
			// right, bottom.
			Drawable dr = getCompoundDrawables()[2 /*RIGHT*/];
			if (dr != null) {
				// A tap counts when its x, measured from the view's left edge, falls within the
				// drawable's width of the right edge. Padding is not taken into account.
				boolean tappedX = event.getX() >= (getWidth() - dr.getBounds().width());
				if (tappedX) {
					// The cancel listener (set while the field shows an error) clears the field. The
					// touch still goes to super.
					if (cancelListener != null) {
						cancelListener.onClick();
					}

				}
			}
		}
		// The touch is always passed on, so normal cursor and focus handling still happen after
		// the cancel call.
		return super.onTouchEvent(event);
	}
}
