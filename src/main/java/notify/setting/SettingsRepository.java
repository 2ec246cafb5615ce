/*
 * Holds settings list state and reads notification settings through the shared dependencies. The
 * stored notification JSON comes from the EmailPreferences preferences, and strings come from the
 * dependency context's resources.
 */
package notify.setting;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import config.AppConfig;
import settingitems.SettingListItem;

import java.util.ArrayList;
import java.util.List;

public class SettingsRepository {

    /**
     * Not set here, so it stays null until assigned from outside.
     */
    public List<SettingListItem> items;
    public List<SettingItem> notifyItems = new ArrayList<>();
    public SettingsDependencies settingsDeps;
    public NotifyProfileReturnCode profileReturnCode;

    public SettingsRepository(SettingsDependencies settingsDeps) {
        this.settingsDeps = settingsDeps;
    }

    public EmailNotificationData loadNotifyData() {

        SharedPreferences preferences = settingsDeps.listener.preferences;
        String notifyString =
                preferences.getString("pref_email_notify_data", "");

        // Returns null when the stored JSON parses to null, so callers must check before use.
        EmailNotificationData notifyData =
                AppConfig.gson.fromJson(notifyString, EmailNotificationData.class);

        return notifyData;
    }

    public final String getString(int nameResId) {
        Resources resources = settingsDeps.context.getResources();
        // Throws Resources.NotFoundException for an unknown id.
        return resources.getString(nameResId);
    }
}
