/*
 * Reads and writes email and referee notification settings in one private preferences file. It
 * also keeps a JSON copy of the notification choices in step with the switch values. Callers
 * toggle a switch with toggleBooleanPref, then call updateNotifyData with the same key, which
 * re-reads the switch and rewrites the JSON. The isEnabled, toggleSwitch and commitSwitch aliases
 * lead to these same steps.
 */
package notify.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.data.model.notify.EmailNotificationData;

import config.AppConfig;
import locale.CurrencySetting;
import app.event.PreferenceWriter;

public class EmailPreferences {

    /**
     * Supplies the fallback language when no email language is stored.
     */
    public CurrencySetting languageHelper;
    public SharedPreferences preferences;

    /** The same preferences, under the name the presenter and the observers use. */
    public SharedPreferences sharedPreferences;

    public EmailPreferences(Context context) {

        languageHelper = new CurrencySetting(context);

        preferences = context.getSharedPreferences(
                "com.torlanix.shared.preference",
                Context.MODE_PRIVATE);
        sharedPreferences = preferences;

    }

    public String getLanguageType() {

        // Reads this object's own preferences, not any passed-in instance.
        return preferences.getString("com.torlanix.email.lang.type",
                languageHelper.getLanguageType());
    }

    public final boolean getBooleanPref(String prefKey, SharedPreferences preferences) {
        boolean value = false;
        try {
            // The three email switches default to on when unset, and every other key defaults to
            // off.
            switch (prefKey) {
                case "pref_email_promotion":
                case "pref_email_price_drop":

                case "pref_email_trades_order":
                    value = preferences.getBoolean(prefKey, true);
                    break;

                default:
                    value = preferences.getBoolean(prefKey, false);
                    break;
            }

        } catch (ClassCastException e) {
            // a stored value that is not a boolean reads as false
        }
        return value;
    }

    /**
     * Defaults to off, since this key is not one of the three email switches.
     */
    public boolean isNewRefereeLogin() {
        return getBooleanPref("newrefereelogin", preferences);
    }

    /**
     * Read directly, without getBooleanPref's guard against non-boolean values.
     */
    public boolean isNewRefereeBindMan() {
        return this.preferences.getBoolean("newrefereebindman", false);
    }

    /**
     * Reads with the same defaults, so toggling an unset email switch stores false. commit()
     * writes synchronously before returning.
     */
    public final void toggleBooleanPref(String prefKey, SharedPreferences preferences){
        boolean pref = getBooleanPref(prefKey, preferences);
        preferences.edit().putBoolean(prefKey, !pref).commit();
    }

    public void setNewRefereeName(String name){
        preferences.edit().putString("newrefereeName", name).commit();
    }

    public void setNewRefereeStore(String store){
        preferences.edit().putString("newrefereeStore", store).commit();
    }

    public void setNewRefereeLogin(boolean isLogin){
        PreferenceWriter.putBoolean(preferences, "newrefereelogin", isLogin);
    }

    /**
     * Maps each known key to one field of the stored notification data. An unknown key changes no
     * field, but the JSON is still re-serialized and rewritten.
     */
    public final void updateNotifyData(String prefKey, SharedPreferences preferences){

        String notifyString =
                preferences.getString("pref_email_notify_data", "");

        EmailNotificationData notifyData =
                AppConfig.gson.fromJson(notifyString, EmailNotificationData.class);

        // If the stored JSON parses to null, nothing is written back.
        if (notifyData == null) {
            return;
        }
        switch (prefKey) {

            case "pref_email_promotion":
                notifyData.setIsEnableEDM(
                        getBooleanPref(prefKey, preferences));

                break;

            case "pref_email_trades_order":

                notifyData.setIsEnableTelriNex(
                        getBooleanPref(prefKey, preferences));
                break;

            case "pref_email_price_drop":

                notifyData.setIsEnablePriceReduction(
                        getBooleanPref(prefKey, preferences));
                break;

            case "pref_sms_promote":

                notifyData.setIsEnableEdmSMS(getBooleanPref(prefKey, preferences));
                break;

            // Takes the language from getLanguageType, which reads this object's own preferences
            // rather than the passed-in ones.
            case "com.torlanix.email.lang.type":
                notifyData.setLanguageType(getLanguageType());
                break;
        }

        preferences.edit().putString("pref_email_notify_data",
                AppConfig.gson.toJson(notifyData)).commit();

    }

    /** The presenter's names for the switch preferences above. */
    public final boolean isEnabled(String prefKey, SharedPreferences preferences) {
        return getBooleanPref(prefKey, preferences);
    }

    public final void toggleSwitch(String prefKey, SharedPreferences preferences) {
        toggleBooleanPref(prefKey, preferences);
    }

    public final void commitSwitch(String prefKey, SharedPreferences preferences) {
        updateNotifyData(prefKey, preferences);
    }

    public String getEmailLangType() {
        return getLanguageType();
    }
}
