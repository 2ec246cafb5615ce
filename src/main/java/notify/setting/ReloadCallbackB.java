/*
 * Refreshes the settings list on the view when a push-switch update request fails.
 */
package notify.setting;

public class ReloadCallbackB implements NotifyProfileRepository.ErrorCallback {
    public final NotifySettingPresenter presenter;

    public ReloadCallbackB(NotifySettingPresenter notifySettingPresenter) {
        this.presenter = notifySettingPresenter;
    }

    @Override
    public void onFailure() {
        presenter.view.refreshList();
    }
}
