package listeners

import com.torlanix.brivanor.BrivanorSettingFragment
import security.InfoSecurityGuard

/** A screenshot of the member data form shows the fragment's screenshot warning. */
class InfoSecurityListener(private val fragment: BrivanorSettingFragment) : InfoSecurityGuard.Listener {

    override fun onScreenshotTaken() {
        fragment.screenshotAlert.show()
    }
}
