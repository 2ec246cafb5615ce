/*
 * Error callback for the profile repository: on failure, it asks the presenter's view to refresh
 * the list.
 */
package notify.setting;

public class SettingsRefreshCallback implements NotifyProfileRepository.ErrorCallback {

    public final NotifySettingPresenter presenter;

    public SettingsRefreshCallback(NotifySettingPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onFailure() {
        presenter.view.refreshList();
    }
}
