/*
 * Handles the server's answer on whether the member has a referee. On API0001 it stores the
 * referee's name and location name in preferences, which loadNotifySettings uses for its referee
 * row. It then either puts the view into loading or calls showLogin. Any other return code is
 * ignored.
 */
package notify.setting;

import com.torlanix.data.model.referee.HasRefereeInfo;
import com.torlanix.data.model.referee.IsHasRefereeInfo;

import app.rx.BaseSubscriber;
import returncode.ReturnCode2;

public class RefereeInfoObserver extends BaseSubscriber<IsHasRefereeInfo> {
    public final NotifyProfileRepository.RefereeInfoCallback callback;
    public final boolean requireReferee;
    public final NotifyProfileRepository presenter;

    public RefereeInfoObserver(NotifyProfileRepository repository, boolean requireReferee, NotifyProfileRepository.RefereeInfoCallback callback) {
        super();
        this.presenter = repository;
        this.requireReferee = requireReferee;
        this.callback = callback;
    }

    @Override
    public void onNext(IsHasRefereeInfo isHasRefereeInfo) {
        String returnCode = isHasRefereeInfo.getReturnCode();
        if (ReturnCode2.API0001.toString().equals(returnCode)) {
            HasRefereeInfo refereeInfo = isHasRefereeInfo.getData();
            presenter.profileHolder.settingsDeps.notifyPrefs.sharedPreferences.edit()
                    .putString("newrefereeName", refereeInfo.getName())
                    .putString("newrefereeStore", refereeInfo.getLocationName())
                    .commit();

            // setLoading is called only when no referee is bound and the caller required one, with
            // the stored bind-man flag. Every other successful reply goes to showLogin.
            if (!refereeInfo.isHasRefereeMan() && requireReferee) {
                NotifySettingPresenter notifySettingPresenter = ((NotifySettingPresenter.RefereeInfoListener) callback).presenter;
                notifySettingPresenter.view.setLoading(notifySettingPresenter.settings.notifyPrefs.isNewRefereeBindMan());
            } else {
                ((NotifySettingPresenter.RefereeInfoListener) callback).presenter.view.showLogin();
            }
        }
    }
}
