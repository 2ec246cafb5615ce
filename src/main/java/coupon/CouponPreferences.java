/*
 * Reads the pending coupon id from the app's default shared preferences, and returns -1 when no id
 * has been stored.
 */
package coupon;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CouponPreferences {

    /**
     * Default preferences of the given context, fixed at construction.
     */
    public final SharedPreferences preferences;

    public CouponPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * get pending coupon id
     *
     * @return pending coupon id
     */
    public long getPendingCouponId() {
        return preferences.getLong("com.torlanix.module.coupon.pending_coupon_id", -1L);
    }
}
