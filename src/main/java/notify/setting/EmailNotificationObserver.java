/*
 * Receives the member's email notification settings from the server and copies them into local
 * shared preferences, then updates the view. On the success code with data present, it stores the
 * whole payload as JSON, one boolean per email and SMS switch, the member email and the email
 * language, then commits and calls showLogin on the view. On the failure code it shows the
 * server's message. All other codes are ignored.
 */
package notify.setting;

import android.content.SharedPreferences;

import com.torlanix.data.model.notify.EmailNotification;
import com.torlanix.data.model.notify.EmailNotificationData;

import app.fragment.EnumUtils;

import app.rx.BaseSubscriber;
import config.AppConfig;
import returncode.ReturnCode2;

public class EmailNotificationObserver extends BaseSubscriber<EmailNotification> {
    public final NotifyProfileRepository.EmailSettingCallback callback;
    public final NotifyProfileRepository presenter;


    public EmailNotificationObserver(NotifyProfileRepository repository, NotifyProfileRepository.EmailSettingCallback callback) {
        super();
        this.presenter = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(EmailNotification emailNotification) {
        // The raw return-code string is matched against the ReturnCode2 constants. Only API0001
        // and API0002 lead to any action below.
        ReturnCode2 emailNotificationReturnCode = EnumUtils.fromCode(emailNotification.getReturnCode(), ReturnCode2.values());
        switch (emailNotificationReturnCode) {
            case API0001:
                if (emailNotification.getData() != null) {
                    SettingsRepository profileHolder = this.presenter.profileHolder;
                    EmailNotificationData data = emailNotification.getData();
                    EmailPreferences prefs = profileHolder.settingsDeps.notifyPrefs;
                    // The full payload is kept as JSON alongside the separate flags. The settings
                    // list reads the separate booleans (pref_email_promotion,
                    // pref_email_trades_order, pref_email_price_drop, pref_sms_promote) when it
                    // builds its switch rows.
                    String json = AppConfig.gson.toJson(data);
                    SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                    editor.putString("pref_email_notify_data", json);
                    editor.putBoolean("pref_email_promotion", data.getIsEnableEDM());
                    editor.putBoolean("pref_email_price_drop", data.getIsEnablePriceReduction());
                    editor.putBoolean("pref_email_trades_order", data.getIsEnableTelriNex());
                    editor.putBoolean("pref_sms_promote", data.getIsEnableEdmSMS());
                    editor.putString("com.login.member.email", data.getEmail());
                    // fall back to the default language when the server sends none
                    if (data.getLanguageType() != null) {
                        // A null language gives status false and the app language. An empty string
                        // gives status true and the app language. A value such as "en" gives
                        // status true and "en". The status flag decides whether loadNotifySettings
                        // shows the email-language section.
                        editor.putBoolean("com.torlanix.switch.email.lang.status", true);
                        editor.putString("com.torlanix.email.lang.type",
                                data.getLanguageType().isEmpty() ? prefs.languageHelper.getLanguageType() : data.getLanguageType());
                    } else {
                        editor.putBoolean("com.torlanix.switch.email.lang.status", false);
                        editor.putString("com.torlanix.email.lang.type", prefs.languageHelper.getLanguageType());
                    }
                    // commit writes synchronously, so every value above is stored before the view
                    // is told to continue.
                    editor.commit();
                    ((NotifySettingPresenter.EmailSettingListener) callback).presenter.view.showLogin();
                }
                break;
            case API0002:
                String returnMsg = emailNotification.getMessagae();
                ((NotifySettingPresenter.EmailSettingListener) this.callback).presenter.view.showMessage(returnMsg);
                break;
            default:
                break;
        }
    }
}
