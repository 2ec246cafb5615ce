package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.torlanix.brivanor.BrivanorSettingFragment

/** Keeps touches on the protective cover of the member data form from reaching the form below. */
class CoverTouchListener(private val fragment: BrivanorSettingFragment) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
