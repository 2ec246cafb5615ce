/*
 * Handles the reply to an email notification settings update.
 */
package notify.setting;

import com.torlanix.data.model.notify.UpdateEmailNotification;

import app.rx.BaseSubscriber;
import returncode.ReturnCode2;

public class UpdateEmailObserver extends BaseSubscriber<UpdateEmailNotification> {
    public final NotifyProfileRepository.EmailUpdateCallback callback;

    public UpdateEmailObserver(NotifyProfileRepository repository, NotifyProfileRepository.EmailUpdateCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onNext(UpdateEmailNotification emailSettingsReturnCode) {
        String returnCode = emailSettingsReturnCode.getReturnCode();
        // Only the failure code API0002 is acted on: its message goes to the view's setTitle2.
        // Success and all other codes cause no action.
        if (ReturnCode2.API0002.name().equals(returnCode)) {
            String returnMsg = emailSettingsReturnCode.getMessagae();
            ((NotifySettingPresenter.EmailUpdateListener) this.callback).presenter.view.setTitle2(returnMsg);
        }
    }
}
