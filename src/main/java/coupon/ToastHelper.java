package coupon;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private static ToastHelper instance;

    public ToastHelper() {

    }

    /** The shared helper, created on first use. */
    public static synchronized ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    /** Short toast of message; same as showToast. */
    public void show(Context context, String message) {
        showToast(context, message);
    }

    /**
     * Uses the application context, so the toast keeps no reference to the calling activity.
     */
    public void showToast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
