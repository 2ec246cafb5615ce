/*
 * Referee-setting callback for the profile repository, holding the presenter it reports to.
 */
package notify.setting;

public class SettingsEventCallback implements NotifyProfileRepository.RefereeSettingCallback {

    public final NotifySettingPresenter presenter;

    public SettingsEventCallback(NotifySettingPresenter presenter) {

        this.presenter = presenter;
    }
}
