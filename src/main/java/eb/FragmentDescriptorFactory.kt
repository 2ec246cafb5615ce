package eb

import android.app.Activity
import android.view.View

/** A screen's toolbar back button: leaves the screen as the back key does. */
class FragmentDescriptorFactory(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
