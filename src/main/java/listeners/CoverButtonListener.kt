package listeners

import android.view.View
import com.torlanix.brivanor.BrivanorSettingFragment

/** The cover's "display" button: takes the protective cover off the member data form. */
class CoverButtonListener(private val fragment: BrivanorSettingFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.coverLayout.visibility = View.GONE
    }
}
