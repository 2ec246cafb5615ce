package coupon;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public ToastHelper() {

    }

    /**
     * Uses the application context, so the toast keeps no reference to the calling activity.
     */
    public void showToast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
