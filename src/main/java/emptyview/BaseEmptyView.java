package emptyview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * The view shown in place of an empty list: an image, a title, a text and an optional button
 * (hidden until a listener is set), centred in the view, or from the top after
 * setMarginTopWithGravityTop. The button takes the style colour the subclass gives.
 */
public abstract class BaseEmptyView extends LinearLayout {

    public final ImageView emptyImage;
    public final TextView emptyTitle;
    public final TextView emptyText;
    public final Button emptyButton;

    private int marginTopDp = -1;

    public BaseEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        emptyImage = new ImageView(context);
        emptyTitle = new TextView(context);
        emptyText = new TextView(context);
        emptyButton = new Button(context);
        for (View child : new View[] {emptyImage, emptyTitle, emptyText, emptyButton}) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            addView(child, params);
        }
        emptyTitle.setGravity(Gravity.CENTER);
        emptyText.setGravity(Gravity.CENTER);
        emptyButton.setVisibility(GONE);
        setupLayout();
    }

    /** The colour of the button, from the app's theme. */
    public abstract int getGlobalStyleColor();

    public void setEmptyImage(@DrawableRes int drawableRes) {
        emptyImage.setImageResource(drawableRes);
    }

    public void setTitle(@StringRes int titleRes) {
        emptyTitle.setText(titleRes);
    }

    /** Shows the button, which runs [listener]. */
    public void setOnEmptyBtnClickListener(View.OnClickListener listener) {
        emptyButton.setOnClickListener(listener);
        emptyButton.setVisibility(VISIBLE);
        setup();
    }

    /** Clears the title and text and hides the button. */
    public void clearEmptyText() {
        emptyTitle.setText(null);
        emptyText.setText(null);
        emptyButton.setVisibility(GONE);
    }

    /** Places the content at the top, [dp] below the view's top edge (applied by setupLayout). */
    public void setMarginTopWithGravityTop(int dp) {
        marginTopDp = dp;
    }

    /** Applies the content's position: centred, or from the top as setMarginTopWithGravityTop asked. */
    public void setupLayout() {
        if (marginTopDp < 0) {
            setGravity(Gravity.CENTER);
            setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
        } else {
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            int top = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, marginTopDp, getResources().getDisplayMetrics());
            setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        }
    }

    /** Colours the button with the style colour. */
    public void setup() {
        emptyButton.setBackgroundTintList(ColorStateList.valueOf(getGlobalStyleColor()));
    }
}
