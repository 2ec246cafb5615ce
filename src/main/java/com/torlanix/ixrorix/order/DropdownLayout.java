/*
 * A dropdown pinned to the top: the constructor adds a full-size overlay, and after inflation a
 * content child is found by id. onLayout places the content just above the top padding, and toggle
 * slides it down into view or back up while a fade runs on the overlay. The expanded and animating
 * flags block repeat calls, and dismiss hides through toggle. onLayout must run before the first
 * show, because the slide distance is the contentHeight it records.
 */
package com.torlanix.ixrorix.order;

import search.OverlayClickListener;
import search.SearchDropdownContent;
import search.StaffBoardSearchCallback;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import app.event.AnimIds;
import app.event.ViewIds;

import staffsearch.DropdownDismissHandler;

public class DropdownLayout extends RelativeLayout implements SearchDropdownView {

    /**
     * Null until onFinishInflate finds the dropdown_content child; toggle does nothing while it is
     * null.
     */
    public View content;

    public View overlay;

    /**
     * Set true when the overlay fade starts and false when it ends, so it tracks the fade, not the
     * 250 ms slide; while true, toggle and dismiss return at once.
     */
    public boolean animating = false;

    /**
     * Flipped at the start of toggle, before any animation runs, so it holds the target state
     * rather than what is on screen.
     */
    public boolean expanded = false;

    public ToggleListener toggleListener;

    public int bottom;

    /**
     * Content height captured in onLayout, which is also the show translation, because the content
     * is laid out exactly that far above the top padding; it stays 0 until the first layout.
     */
    public int contentHeight;

    public DropdownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.INVISIBLE);
        overlay = new View(getContext());
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        overlay.setOnClickListener(new OverlayClickListener(this));
        addView(overlay);
    }

    /**
     * When idle and expanded, hides through toggle, which calls onDismissed after the fade-out
     * ends; when idle and collapsed, calls onDismissed at once. While animating, the call is
     * dropped and the listener is never called. A non-null listener must be a
     * DropdownDismissHandler, since it is cast before use.
     */
    public void dismiss(final DismissListener dismissListener) {
        if (!animating) {
            if (expanded) {
                toggle(dismissListener);
            } else {
                if (dismissListener != null) {
                    ((DropdownDismissHandler) dismissListener).onDismissed();
                }
            }
        }
    }

    /**
     * Shows the dropdown when it is hidden and hides it when it is shown: the content slides in or out while the
     * translucent overlay behind it fades.
     */
    public void toggle(final DismissListener dismissListener) {
        final boolean show = !expanded;
        if (animating || null == content) {
            return;
        }
        if (show) {
            expanded = true;
            setVisibility(View.VISIBLE);
            setClickable(true);
            content.setClickable(true);
            // Dims the area behind the content with translucent black; the hide path sets it back
            // to transparent.
            overlay.setBackgroundColor(Color.parseColor("#99000000"));
            if (content instanceof StaffBoardSearchCallback) {
                ((StaffBoardSearchCallback) content).onShow();
            }
            final Animation fadeAnimation = AnimationUtils.loadAnimation(getContext(), AnimIds.fade_in);
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (toggleListener != null) {
                        toggleListener.onShowing();
                    }
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    if (null != toggleListener) {
                        toggleListener.onShown();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            Animation animation2 = AnimationUtils.loadAnimation(getContext(), AnimIds.search_enter_top);
            animation2.setFillAfter(true);
            animation2.setFillEnabled(true);
            // Moves the content down by its own height: with a top padding of 100 and 300 px of
            // content, it goes from -200..100 to 100..400.
            content.animate().setDuration(250).translationY(contentHeight).setInterpolator(new DecelerateInterpolator())
                    .start();
            overlay.startAnimation(fadeAnimation);
        } else {
            expanded = false;
            final Animation fadeAnimation = AnimationUtils.loadAnimation(getContext(), AnimIds.fade_out);
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (null != toggleListener) {
                        toggleListener.onHiding();
                    }
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    // The view stays visible and clickable until the fade-out ends; then
                    // onDismissed, the content's onHidden and the toggle listener's onHidden run
                    // in that order.
                    setVisibility(View.INVISIBLE);
                    setClickable(false);
                    if (dismissListener != null) {
                        ((DropdownDismissHandler) dismissListener).onDismissed();
                    }
                    if (content instanceof StaffBoardSearchCallback) {
                        ((StaffBoardSearchCallback) content).onHidden();
                    }
                    if (null != toggleListener) {
                        toggleListener.onHidden();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            overlay.setBackgroundColor(Color.TRANSPARENT);
            // bottom is set to 0 in onLayout, so this returns the content to its laid-out position
            // above the visible area.
            content.animate().setDuration(250).translationY(bottom).start();
            overlay.startAnimation(fadeAnimation);
        }
    }

    public View getContent() {
        return content;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        content = findViewById(ViewIds.dropdown_content);
        if (content instanceof SearchDropdownContent) {
            ((SearchDropdownContent) content).setISearchDropdownView(this);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed by hand, and layout leaves translationY as it is, so an expanded
        // dropdown stays shown across layouts.
        bottom = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final int childHeight = child.getMeasuredHeight();
            if (child.getId() == ViewIds.dropdown_content) {
                contentHeight = childHeight;
                // Ensures that the content is initially placed off-screen for animation purposes.
                child.layout(0, getPaddingTop() + (-1 * childHeight), r - l, getPaddingTop());
            } else {
                // The overlay and any other non-content child start at the top padding and take
                // the full view height, so they reach past the bottom by the padding amount.
                child.layout(0, getPaddingTop(), r - l, getPaddingTop() + b - t);
            }
        }
    }

    /**
     * Shifts both the hidden content and the overlay down, since onLayout positions them from the
     * top padding; setPadding requests a new layout.
     */
    public void setOffset(int offset) {
        setPadding(0, offset, 0, 0);
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public interface ToggleListener {

        public void onShowing();

        public void onShown();

        public void onHiding();

        public void onHidden();
    }

    public interface DismissListener {
    }
}
