/*
 * A WebView that watches double taps and pinches without consuming them, and turns them into
 * messages for a FadeHandler. Message 1 fades the zoom-button layout in, and message 0 queues its
 * delayed fade-out. Every scroll change sends the same pair as a double tap, so any interaction
 * shows the buttons and later hides them. Pinch callbacks are also passed on to an optional
 * WebScaleListener. setMyHandler must be called before the first touch or scroll, because every
 * callback uses handler without a null check.
 */
package com.torlanix.product.productplus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.WebView;

public class ProductPlusWebView extends WebView {
    /**
     * Field initialisers run after the WebView super constructor, so getContext() already returns
     * the context passed in.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext(), new WebGestureListener());
    /**
     * This is a separate listener instance from gestureDetector's. Both read the same outer
     * handler and gestureListener fields.
     */
    private ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new WebGestureListener());
    public WebScaleListener gestureListener;
    public TorlanixWebActivity.FadeHandler handler;

    public interface WebScaleListener {

         void onScale(ScaleGestureDetector detector);

         void onScaleBegin(ScaleGestureDetector detector);

         void onScaleEnd(ScaleGestureDetector detector);
    }

    public class WebGestureListener extends GestureDetector.SimpleOnGestureListener implements
            ScaleGestureDetector.OnScaleGestureListener {

        public WebGestureListener() {
            super();
        }

        /**
         * Queues a fade-in and then a fade-out request. The handler takes them in that order on
         * its looper.
         */
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(0);
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each scale step sends 1 again, which cancels the current animator and restarts the
            // fade-in.
            handler.sendEmptyMessage(1);
            if (gestureListener != null) {
                gestureListener.onScale(detector);
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            handler.sendEmptyMessage(1);
            if (gestureListener != null) {
                gestureListener.onScaleBegin(detector);
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // A fade-out is queued only when the pinch ends, not during it.
            handler.sendEmptyMessage(0);
            if (gestureListener != null) {
                gestureListener.onScaleEnd(detector);
            }
        }
    }

    public ProductPlusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Any scroll position change sends the show-then-hide pair, including changes made by the
        // page itself.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(0);
        computeVerticalScrollOffset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detectors only watch the event. Their results are ignored, so the WebView still handles
        // scroll and zoom itself.
        gestureDetector.onTouchEvent(ev);
        scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    public void setMyHandler(TorlanixWebActivity.FadeHandler myHandler) {
        handler = myHandler;
        // Sends 0 at once, so the buttons start their delayed fade-out as soon as the handler is
        // attached.
        handler.sendEmptyMessage(0);
    }

    public void setOnGestureListener(WebScaleListener listener) {
        gestureListener = listener;
    }
}
