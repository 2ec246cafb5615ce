package app.event;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Install-wide preferences kept across app versions; the app register time is when the app was
 * first started on this device, stored on the first read.
 */
public class MigrationPreferences {

    private static final String KEY_APP_REGISTER_TIME = "com.torlanix.migration.app.register.time";

    private static volatile MigrationPreferences instance;

    private final SharedPreferences preferences;

    private MigrationPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static MigrationPreferences getInstance() {
        if (instance == null) {
            synchronized (MigrationPreferences.class) {
                if (instance == null) {
                    instance = new MigrationPreferences(
                            AppContextHolder.appContext.getSharedPreferences("com.torlanix.migration", Context.MODE_PRIVATE));
                }
            }
        }
        return instance;
    }

    /** When the app was first started here, in epoch milliseconds. */
    public long getAppRegisterTimeMillis() {
        long stored = preferences.getLong(KEY_APP_REGISTER_TIME, 0L);
        if (stored != 0L) {
            return stored;
        }
        long now = System.currentTimeMillis();
        preferences.edit().putLong(KEY_APP_REGISTER_TIME, now).apply();
        return now;
    }
}
