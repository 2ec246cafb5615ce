/*
 * Handles the app-push notification profile fetched from the server. It caches the whole response
 * on the shared SettingsRepository and copies each known profile type's switch into its local
 * preference key. It then rebuilds the settings list. On error it logs and still rebuilds the list
 * from whatever the preferences already hold.
 */
package notify.setting;

import android.content.SharedPreferences;

import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import app.enums.OrderNotificationType;

import app.rx.BaseSubscriber;
import logging.ErrorLogger;

public class NotifyProfileObserver extends BaseSubscriber<NotifyProfileReturnCode> {
    public final NotifyProfileRepository.ProfileCallback callback;
    public final NotifyProfileRepository presenter;

    public NotifyProfileObserver(NotifyProfileRepository repository, NotifyProfileRepository.ProfileCallback callback) {
        super();
        this.presenter = repository;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        ErrorLogger.log(error);
        ((SettingsEventListener) this.callback).presenter.loadNotifySettings();
    }

    @Override
    public void onNext(NotifyProfileReturnCode notifyProfileReturnCode) {
        SettingsRepository profileHolder = this.presenter.profileHolder;
        // NotifyProfileRepository.updateProfileSwitch edits this cached response and sends it
        // back. Until this line has run once, that method returns without doing anything.
        profileHolder.profileReturnCode = notifyProfileReturnCode;
        SharedPreferences.Editor editor = profileHolder.settingsDeps.notifyPrefs.sharedPreferences.edit();
        // Types not matched below are skipped. If one type appears twice, the later entry wins,
        // because each put overwrites the same key.
        for (NotifyProfile notifyProfile : notifyProfileReturnCode.Data.APPPushProfileList) {
            if (notifyProfile.type.equals(OrderNotificationType.Activity.name())) {
                editor.putBoolean("pref_promotion", notifyProfile.switchValue);
            } else if (notifyProfile.type.equals(OrderNotificationType.TraceList.name())) {
                editor.putBoolean("pref_price_drop", notifyProfile.switchValue);
            } else if (notifyProfile.type.equals(OrderNotificationType.TelriNex.name())) {
                editor.putBoolean("pref_trades_order", notifyProfile.switchValue);
            } else if (notifyProfile.type.equals(OrderNotificationType.ECoupon.name())) {
                editor.putBoolean("pref_ecoupon", notifyProfile.switchValue);
            } else if (notifyProfile.type.equals(OrderNotificationType.CustomerService.name())) {
                editor.putBoolean("pref_serv_reply", notifyProfile.switchValue);
            }
        }
        // The commit happens before the reload so that loadNotifySettings reads the new values.
        editor.commit();
        ((SettingsEventListener) this.callback).presenter.loadNotifySettings();
    }
}
