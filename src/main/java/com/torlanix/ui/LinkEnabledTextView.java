package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView whose links are highlighted while pressed. When link handling is on, a touch only counts as handled
 * if it hit a link, so the enclosing list item can still receive its own clicks.
 */
public class LinkEnabledTextView extends TextView {

    // Track if linkClicked was called so that the touch listener view in the viewholder doesn't override the method.
    public boolean linkClicked;

    public boolean handleLinks = true;

    public OnTextLinkClickListener linkClickListener;

    public ArrayList<LinkInfo> links;

    public LinkEnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reporting no focusable content keeps an enclosing list row clickable and selectable.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset on every event. LinkTouchMethod sets it during super.onTouchEvent when a link is
        // hit.
        linkClicked = false;

        boolean retValue = super.onTouchEvent(event);

        if (handleLinks) {
            // With link handling on, the event counts as consumed only if it landed on a link.
            // Other touches fall through to the parent row.
            retValue = linkClicked;
        }

        return retValue;
    }

    /**
     * @param l {@link OnTextLinkClickListener}
     */
    public void setOnTextLinkClickListener(OnTextLinkClickListener l) {
        linkClickListener = l;
    }

    public interface OnTextLinkClickListener {
    }

    // A ClickableSpan that keeps track of its pressed state so it can be highlighted.
    public class LinkSpan extends ClickableSpan {

        // Whether the Span should be underlined or not.
        public boolean underline = false;

        public TextPaint paint;

        // Whether or not the item has been pressed (not clicked yet)
        public boolean pressed = false;

        // Text that the span represents.
        public String linkText;

        public LinkSpan(String linkText, boolean underline) {
            this.linkText = linkText;
            this.underline = underline;
        }

        // Posts the clicked link text as an event.
        @Override
        public void onClick(View widget) {
            EventBus.getDefault().post(new FanpageTextLinkClickEvent(linkText));
        }

        @Override
        public void updateDrawState(TextPaint p) {
            // The paint is kept because LinkTouchMethod passes it back in to redraw the highlight.
            // A span must therefore have been drawn once before it is pressed.
            paint = p;

            // Base the link color on the linkColor given in the text view.
            p.setColor(p.linkColor);

            // If the item is being pressed, then highlight it.
            // Highlight color is a slightly darker than light gray.
            if (pressed) {
                paint.bgColor = Color.rgb(218, 218, 218);
            } else {
                // A background color of 0 is fully transparent, so no highlight is drawn.
                paint.bgColor = 0;
            }

            // Underline the text if this is set to on for this object.
            p.setUnderlineText(underline);
        }
    }

    // Internal class used to keep track of the information provided by link span
    public class LinkInfo {

        public CharSequence text;

        public LinkSpan span;

        public int start;

        public int end;
    }

    /**
     * A stripped down clone of Link Movement Method, that is setup to track the pressed state of a clicked link, so that
     * a link can be highlighted and easily unhighlighted.
     *
     * On ACTION_DOWN the touched span is highlighted and added to pressedSpans. On ACTION_UP the highlight is removed
     * and the span's onClick is fired. On ACTION_CANCEL the highlight is removed from all pressed spans.
     */
    public static class LinkTouchMethod extends LinkMovementMethod {

        /**
         * pressedSpans is static and shared by every view using this method. Entries are removed
         * on ACTION_UP and ACTION_CANCEL, along with their highlight.
         */
        public static LinkTouchMethod instance;

        // Array to hold all of the pressed link state. All of this modification is handled in the onTouchEvent, so
        // there is no need to synchronize it.
        public static List<LinkSpan> pressedSpans = new ArrayList<LinkSpan>();

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts from view coordinates to text layout coordinates. Padding is subtracted
                // and scroll added: x 120, padding 16 and scrollX 0 give 104.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Get all LinkSpans touched.
                LinkSpan[] link = buffer.getSpans(off, off, LinkSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Remove the highlight, and fire the link's onClick.
                        link[0].pressed = false;
                        link[0].updateDrawState(link[0].paint);
                        widget.invalidate();
                        pressedSpans.remove(link[0]);
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // Add the highlight.
                        link[0].pressed = true;
                        link[0].updateDrawState(link[0].paint);
                        widget.invalidate();
                        pressedSpans.add(link[0]);
                    }

                    // Lets LinkEnabledTextView.onTouchEvent report the touch as consumed.
                    if (widget instanceof LinkEnabledTextView) {
                        ((LinkEnabledTextView) widget).linkClicked = true;
                    }
                    return true;
                } else {
                    // Touch still scrolls the text, but a miss returns false so the parent can
                    // take the event.
                    if (action == MotionEvent.ACTION_UP) {
                        for (LinkSpan span : pressedSpans) {
                            span.pressed = false;
                            span.updateDrawState(span.paint);
                        }
                        pressedSpans.clear();
                        widget.invalidate();
                    }
                    Touch.onTouchEvent(widget, buffer, event);
                }

                return false;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                // Remove all links.
                for (LinkSpan span : pressedSpans) {
                    span.pressed = false;
                    span.updateDrawState(span.paint);
                    widget.invalidate();
                }
                pressedSpans.clear();
            }

            // Moves and other actions go to Touch for scrolling.
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
