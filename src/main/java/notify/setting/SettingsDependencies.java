package notify.setting;

import android.content.Context;

public class SettingsDependencies {

    public Context context;
    /**
     * Despite the name, this field is the EmailPreferences whose preferences SettingsRepository
     * reads.
     */
    public EmailPreferences listener;

    /** The same preferences, under the name the presenter and the observers use. */
    public EmailPreferences notifyPrefs;

    public SettingsDependencies(Context context, EmailPreferences listener) {
        this.context = context;
        this.listener = listener;
        this.notifyPrefs = listener;
    }
}
