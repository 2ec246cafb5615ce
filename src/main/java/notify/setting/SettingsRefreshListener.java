/*
 * On a repository failure, redraws the settings list through the presenter's view, the same as
 * SettingsRefreshCallback.
 */
package notify.setting;

public class SettingsRefreshListener implements NotifyProfileRepository.ErrorCallback {

    public final NotifySettingPresenter presenter;

    public SettingsRefreshListener(NotifySettingPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onFailure() {
        presenter.view.refreshList();
    }
}
