package listeners

import android.view.View
import app.rx.BaseSubscriber
import com.torlanix.brivanor.BrivanorSettingFragment
import com.torlanix.data.model.brivanor.PresentStatus

/**
 * The end of saving the member form in the registration flow (the open-card present status that
 * follows the save): the member is told the registration is done and the screen closes.
 */
class RegistrationSubscriber(private val fragment: BrivanorSettingFragment) : BaseSubscriber<PresentStatus>() {

    override fun onNext(status: PresentStatus) {
        fragment.openCardLayout.visibility = View.GONE
        val activity = fragment.activity ?: return
        BrivanorSettingFragment.showLoginSuccessToast(fragment)
        activity.finish()
    }
}
