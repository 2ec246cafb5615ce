/*
 * A web strategy that forwards one kind of page event to a PayReadyHost, chosen by type. Type 0
 * reports a pay warning with the data string, 1 an abort, 2 a route to the shopping cart with the
 * data, and any other value a completed payment.
 */
package app.web.handler;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebStrategy;

import db.PayReadyHost;

public class WebActionHandler implements WebStrategy {

    public final int type;
    /**
     * May be null, and it is public and can be reassigned; handle checks it on every call and does
     * nothing when it is null.
     */
    public PayReadyHost callback;

    public WebActionHandler(PayReadyHost callback, int type) {
        this.type = type;
        // Every branch stores the same callback, so type only matters in handle.
        switch (type) {
            default:
                this.callback = callback;
                break;
            case 1:
                this.callback = callback;
                break;
            case 2:
                this.callback = callback;
                break;
            case 3:
                this.callback = callback;
                break;
        }
    }

    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, String data) {
        switch (type) {
            case 0:
                if (callback != null) {
                    callback.onPayWarning(data);
                }
                break;
            case 1:
                if (callback != null) {
                    callback.onPayAbort();
                }
                break;
            case 2:
                if (callback != null) {
                    callback.onRouteToShoppingCart(data);
                }
                break;
            default:
                if (callback != null) {
                    callback.onPayCompleted();
                }
                break;
        }
    }

}
