/*
 * A three-tab bar (left, middle, right) that takes its colours from the theme manager and reports
 * clicks as indexes 0, 1 and 2 to a listener. Clicking does not change the bar's look. Its owner
 * calls clearSelection and then highlightTab to mark the chosen tab. selectedTab is only saved and
 * restored with the view's instance state, and this class neither sets it on click nor reads it
 * for drawing.
 */
package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import java.util.ArrayList;
import java.util.List;

import app.resources.ColorRes;
import app.event.LayoutIds;
import app.event.ViewIds;

import theme.ThemeKey;
import theme.ThemeManager;

import provider.AppContext;

import util.DrawableUtils;

public class ProductTabLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Carries selectedTab through view state saving. The parcel constructor must read in the same
     * order writeToParcel writes: the superclass state first, then one int.
     */
    public static class SavedState extends BaseSavedState {
        public int selectedTab;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedTab);
        }

        /**
         * The Parcelable contract needs this so the framework can rebuild SavedState from a
         * parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            selectedTab = in.readInt();
        }
    }

    public interface OnTabClickListener {
        void onTabSelected(int tabIndex);
    }

    public ProductTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The text colours are resolved here. The background colours come from field initialisers,
        // which run before this body.
        unselectedTextColor = ThemeManager.getInstance().getColor(ThemeKey.regularColor.name(), Color
                .WHITE, ColorRes.cms_color_black_20_alpha_50);
        selectedTextColor = ThemeManager.getInstance().getDefaultColor(Color.WHITE);

        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_tab, this, true);
        tabViews = new ArrayList<>(3);
        TextView leftTab = findViewById(ViewIds.layout_product_tab_left_tab_textview);
        TextView middleTab = findViewById(ViewIds.layout_product_tab_middle_tab_textview);
        TextView rightTab = findViewById(ViewIds.layout_product_tab_right_tab_textview);
        tabViews.add(leftTab);
        tabViews.add(middleTab);
        tabViews.add(rightTab);

        leftTab.setOnClickListener(this);
        middleTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);

        // All three tabs start tinted with the unselected background, and none is highlighted
        // until highlightTab is called.
        DrawableUtils.setTint(leftTab, unselectedBackground, unselectedBackground);
        DrawableUtils.setTint(middleTab, unselectedBackground, unselectedBackground);
        DrawableUtils.setTint(rightTab, unselectedBackground, unselectedBackground);
    }

    public List<TextView> tabViews;

    public int unselectedBackground = ThemeManager.getInstance().toThemeColor(
            AppContext.getInstance().getResources().getColor(ColorRes.bg_sellpage_tab));

    public int unselectedTextColor;

    public int selectedBackground = ThemeManager.getInstance().toThemeColor(
            AppContext.getInstance().getResources().getColor(ColorRes.bg_sellpage_tab_select));

    public int selectedTextColor;

    public int selectedTab;

    @Nullable
    public OnTabClickListener listener;

    /**
     * Does not un-highlight the other tabs, so call clearSelection first to keep just one tab
     * highlighted. A position at or past the list size is ignored; for example, 3 with three tabs
     * does nothing. A negative position reaches get() and throws IndexOutOfBoundsException.
     */
    public final void highlightTab(int position) {
        if (tabViews != null && tabViews.size() > position) {
            TextView tab = tabViews.get(position);

            tab.setBackgroundColor(selectedBackground);
            tab.setTextColor(selectedTextColor);
            tab.setSelected(true);
        }
    }

    public final void clearSelection() {
        // Only null inside the constructor before the list is built. After that it always holds
        // the three tabs.
        if (tabViews == null) {
            return;
        }

        for (TextView tab : tabViews) {
            tab.setSelected(false);
            tab.setBackgroundColor(unselectedBackground);
            tab.setTextColor(unselectedTextColor);
        }
    }

    @Override
    public void onClick(View v) {
        // A click does nothing when no listener is set.
        if (listener != null) {
            final int id = v.getId();
            // The listener must be a ProductSecondScreenFragment.TabClickListener, because it is
            // cast to that type before the call. Any other OnTabClickListener fails the cast. Tabs
            // map to 0, 1 and 2 from left to right.
            if (id == ViewIds.layout_product_tab_left_tab_textview) {
                ((ProductSecondScreenFragment.TabClickListener) listener).onTabSelected(0);
            } else if (id == ViewIds.layout_product_tab_middle_tab_textview) {
                ((ProductSecondScreenFragment.TabClickListener) listener).onTabSelected(1);
            } else if (id == ViewIds.layout_product_tab_right_tab_textview) {
                ((ProductSecondScreenFragment.TabClickListener) listener).onTabSelected(2);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState built by onSaveInstanceState. Only its wrapped part goes to the
        // superclass, and restoring selectedTab does not reapply any highlight.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedTab = savedState.selectedTab;
        this.requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.selectedTab = selectedTab;
        return state;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }
}
