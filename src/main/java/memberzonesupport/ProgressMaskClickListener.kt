package memberzonesupport

import android.view.View
import com.torlanix.brivanor.MemberzonChangePasswordFragment

/**
 * Takes the taps on the change-password screen's progress mask so nothing under it can be
 * pressed while the change is being sent.
 */
class ProgressMaskClickListener(fragment: MemberzonChangePasswordFragment) : View.OnClickListener {

    override fun onClick(view: View) {
    }
}
