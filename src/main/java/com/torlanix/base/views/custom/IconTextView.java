package com.torlanix.base.views.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws its text with the app's icon font (assets/fonts/iconEditor.ttf), so an
 * icon string resource shows as its glyph. The font is read from the assets once and shared.
 */
public class IconTextView extends AppCompatTextView {

    private static final String ICON_FONT = "fonts/iconEditor.ttf";

    private static Typeface iconFont;

    public IconTextView(Context context) {
        super(context);
        setIconFont();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconFont();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIconFont();
    }

    private void setIconFont() {
        if (iconFont == null) {
            iconFont = Typeface.createFromAsset(getContext().getApplicationContext().getAssets(), ICON_FONT);
        }
        setTypeface(iconFont);
    }
}
