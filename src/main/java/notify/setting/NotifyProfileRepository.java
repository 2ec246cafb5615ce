/*
 * Holds the shared state for the notification settings screen: the SettingsRepository with the
 * cached push profile and item list, the settings dependencies, and the DisposableHolder that
 * collects subscriptions started here and by the presenter. It also declares the callback types
 * that observers cast to reach the presenter. Its one operation sends a single app-push switch
 * change to the server.
 */
package notify.setting;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.enums.OrderNotificationType;

import io.reactivex.disposables.Disposable;

import app.rx.BaseSubscriber;
import rx.DisposableHolder;
import logging.ErrorLogger;

public class NotifyProfileRepository {

    public interface RefereeInfoCallback {
    }

    /**
     * Called when a push-switch update request fails. The Reload callbacks respond by refreshing
     * the list.
     */
    public interface ErrorCallback {
        void onFailure();
    }

    public interface RefereeSettingCallback {
    }

    public interface EmailUpdateCallback {
    }

    public interface EmailSettingCallback {
    }

    public interface ProfileCallback {
    }

    /**
     * Subscriptions from this class and from the presenter are added here, so they can be disposed
     * together.
     */
    public DisposableHolder disposables;
    public SettingsDependencies settings;
    public SettingsRepository profileHolder;

    public NotifyProfileRepository(SettingsDependencies deps, SettingsRepository repository, DisposableHolder disposableHolder) {
        this.settings = deps;
        this.profileHolder = repository;
        this.disposables = disposableHolder;
    }

    /**
     * Sends the whole cached push profile, not just one entry. The switch for type is taken from
     * its current local preference rather than passed in, so that preference must already hold the
     * new value. Example: for TraceList, pref_price_drop is read and copied into every profile
     * entry whose type is "TraceList".
     */
    public void updateProfileSwitch(OrderNotificationType type, final ErrorCallback callback) {
        NotifyProfileReturnCode profileReturnCode = this.profileHolder.profileReturnCode;
        // The profile is only set once NotifyProfileObserver has received a fetch, so before that
        // there is nothing to send.
        if (profileReturnCode == null) {
            return;
        }
        EmailPreferences prefs;
        boolean result;
        switch (type) {
            case TelriNex:
                prefs = profileHolder.settingsDeps.notifyPrefs;
                result = prefs.isEnabled("pref_trades_order", prefs.sharedPreferences);
                break;
            case Activity:
                prefs = profileHolder.settingsDeps.notifyPrefs;
                result = prefs.isEnabled("pref_promotion", prefs.sharedPreferences);
                break;
            case TraceList:
                prefs = profileHolder.settingsDeps.notifyPrefs;
                result = prefs.isEnabled("pref_price_drop", prefs.sharedPreferences);
                break;
            case CustomerService:
                prefs = profileHolder.settingsDeps.notifyPrefs;
                result = prefs.isEnabled("pref_serv_reply", prefs.sharedPreferences);
                break;
            case ECoupon:
                prefs = profileHolder.settingsDeps.notifyPrefs;
                result = prefs.isEnabled("pref_ecoupon", prefs.sharedPreferences);
                break;
            // Any other type gets false, which is then written into entries of that type.
            default:
                result = false;
                break;
        }
        for (NotifyProfile notifyProfile : profileReturnCode.Data.APPPushProfileList) {
            if (notifyProfile.type.equals(type.name())) {
                notifyProfile.switchValue = result;
            }
        }
        DisposableHolder disposableHolder = this.disposables;
        Disposable disposable = TorlaNixApiClient.setAppPushProfile(profileReturnCode)
                .subscribeWith(new BaseSubscriber<ReturnCode>() {
                    @Override
                    public void onError(Throwable error) {
                        ErrorLogger.log(error);
                        callback.onFailure();
                    }

                    // A successful reply is ignored. On failure, only the error path reports back.
                    @Override
                    public void onNext(ReturnCode returnCode2) {
                    }
                });
        disposableHolder.disposables.add(disposable);
    }

}
