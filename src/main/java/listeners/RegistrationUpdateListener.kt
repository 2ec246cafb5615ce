package listeners

import android.app.Activity
import android.view.View
import app.rx.BaseSubscriber
import com.torlanix.brivanor.BrivanorSettingFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import dialog.DialogUtils
import returncode.ReturnCode2

/**
 * The answer to saving the member form under a checked registration setting (joining while
 * checking out): on success the member is told and the screen closes back to the cart with
 * RESULT_OK; otherwise the server's message is shown and the form stays.
 */
class RegistrationUpdateListener(private val fragment: BrivanorSettingFragment) : BaseSubscriber<ReturnCode>() {

    override fun onNext(returnCode: ReturnCode) {
        fragment.openCardLayout.visibility = View.GONE
        val activity = fragment.activity ?: return
        if (returnCode.ReturnCode == ReturnCode2.API0001.toString()) {
            BrivanorSettingFragment.showLoginSuccessToast(fragment)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            DialogUtils.showAlert(activity, returnCode.Message, null)
        }
    }
}
