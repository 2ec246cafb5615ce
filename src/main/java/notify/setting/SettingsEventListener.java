/*
 * Profile callback for the profile repository, holding the presenter it reports to.
 */
package notify.setting;

public class SettingsEventListener implements NotifyProfileRepository.ProfileCallback {

    public final NotifySettingPresenter presenter;

    public SettingsEventListener(NotifySettingPresenter presenter) {

        this.presenter = presenter;
    }
}
