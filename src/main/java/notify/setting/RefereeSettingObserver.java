/*
 * Applies the location's referee settings when the reply is API0001. It stores the require-login
 * flag through both the repository's and the presenter's preference objects and saves the
 * employee-column flag under newrefereebindman. It then either looks up the member's referee or
 * clears the stored referee name and store.
 */
package notify.setting;

import com.torlanix.data.model.referee.LocationRefereeSetting;

import app.event.PreferenceWriter;

import app.rx.BaseSubscriber;
import u1.FeatureFlags2;
import returncode.ReturnCode2;

public class RefereeSettingObserver extends BaseSubscriber<LocationRefereeSetting> {
    public final NotifyProfileRepository.RefereeSettingCallback callback;
    public final NotifyProfileRepository presenter;

    public RefereeSettingObserver(NotifyProfileRepository repository, NotifyProfileRepository.RefereeSettingCallback callback) {
        super();
        this.presenter = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(LocationRefereeSetting locationRefereeSetting) {
        String returnCode = locationRefereeSetting.getReturnCode();
        if (ReturnCode2.API0001.name().equals(returnCode)) {
            boolean isBindMan = locationRefereeSetting.getIsEmployeeColumnVisible();
            boolean isNewRefereeLogin = locationRefereeSetting.getIsRequireLogin();

            this.presenter.profileHolder.settingsDeps.notifyPrefs.setNewRefereeLogin(isNewRefereeLogin);
            SettingsEventCallback eventCallback = (SettingsEventCallback) this.callback;
            eventCallback.presenter.settings.notifyPrefs.setNewRefereeLogin(isNewRefereeLogin);
            PreferenceWriter.putBoolean(eventCallback.presenter.settings.notifyPrefs.sharedPreferences, "newrefereebindman", isBindMan);
            // A lookup starts when login is not required or FeatureFlags2 is on. Only when login
            // is required and the flag is off are the name and store set to empty strings. The
            // lookup passes false, so RefereeInfoObserver will call showLogin rather than
            // setLoading.
            if (!isNewRefereeLogin || FeatureFlags2.isEnabled()) {
                eventCallback.presenter.checkHasReferee(false);
            } else {
                eventCallback.presenter.settings.notifyPrefs.setNewRefereeName("");
                eventCallback.presenter.settings.notifyPrefs.setNewRefereeStore("");
            }
        }
    }
}
