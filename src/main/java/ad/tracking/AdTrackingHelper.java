package ad.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import config.AppConfig;

/**
 * Stores an ad tracking id together with an absolute expiry time in the default shared
 * preferences.
 */
public class AdTrackingHelper {

    public SharedPreferences prefs;

    public AdTrackingHelper (Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void saveAdId(String adId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("AdTrackingHelper.adtrackid", adId);
        long currentTimeMillis = System.currentTimeMillis();
        int configValue = AppConfig.value;
        // The saved id expires one day after it was stored
        editor.putLong("AdTrackingHelper.timekey", currentTimeMillis + 86400000L);
        // commit() writes synchronously, so both keys are on disk together when this returns.
        editor.commit();
    }
}
