package eb

import android.app.Activity
import android.view.View

/**
 * The cart toolbar's back arrow: leaves the screen as the Back key does.
 */
class BubbleHintInfo(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
