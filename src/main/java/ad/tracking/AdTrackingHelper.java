package ad.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import config.AppConfig;

/**
 * Stores an ad tracking id together with an absolute expiry time in the default shared
 * preferences.
 */
public class AdTrackingHelper {

    /** The "trace-fr" cookie text sent with redirect requests, once loaded. */
    public static String cookie = "";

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

    /** The saved ad tracking id while it has not expired, else "". */
    private static String savedAdId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getLong("AdTrackingHelper.timekey", 0L) < System.currentTimeMillis()) {
            return "";
        }
        return prefs.getString("AdTrackingHelper.adtrackid", "");
    }

    /** An ad tracking id is saved and still valid. */
    public static boolean isEnabled(Context context) {
        return !savedAdId(context).isEmpty();
    }

    /** "trace-fr=<id>" for the saved id, or "" without one. */
    public static String loadCookie(Context context) {
        String adId = savedAdId(context);
        return adId.isEmpty() ? "" : "trace-fr=" + adId;
    }

    /** Reloads {@link #cookie} from the saved id, after a setting that the tracking carries changed. */
    public static void update(Context context) {
        cookie = loadCookie(context);
    }

    /** The same as {@link #update}, after the welcome load set the language and currency. */
    public static void track(Context context) {
        update(context);
    }

    /** Lets web views keep the tracking cookies. */
    public static void setup(Context context) {
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public static void setCookie(String url, String name, String value, String domain, String path) {
        CookieManager.getInstance().setCookie(url, name + "=" + value + "; domain=" + domain + "; path=" + path);
    }
}
