package popup

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.popupad.PopupAd
import livedata.trigger

/**
 * Clicks of the popup ad: 0 the backdrop and 1 the close button close it, 2 the count-down
 * badge skips the count-down (closes it), 3 the ad image opens its link.
 */
class PopupClickListener(private val fragment: PopupAd, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            3 -> fragment.viewModel.clickEvent.trigger()
            else -> fragment.viewModel.closeEvent.trigger()
        }
    }
}

/**
 * The popup ad's events: 0 manual close (close button shown), 1 count-down (seconds shown),
 * 2 dismiss, 3 ad clicked (tracked, link opened, dismissed), 4 closed by the user (tracked,
 * dismissed).
 */
class PopupObserver(private val fragment: PopupAd, private val type: Int) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val binding = fragment.binding
        when (type) {
            0 -> {
                binding.secondIcon.visibility = View.VISIBLE
                binding.secondContainer.visibility = View.GONE
            }
            1 -> {
                binding.secondIcon.visibility = View.GONE
                binding.secondContainer.visibility = View.VISIBLE
                binding.secondLabel.text = fragment.viewModel.countdownSeconds.toString()
            }
            2 -> fragment.dismissAllowingStateLoss()
            3 -> {
                val wrapper = fragment.viewModel.popupAdWrapper
                fragment.trackPopupEvent(wrapper.title)
                val context = fragment.context
                if (context != null && wrapper.linkUrl.isNotEmpty()) {
                    NyRouter.resolve(wrapper.linkUrl, context)?.navigate(context, null)
                }
                fragment.dismissAllowingStateLoss()
            }
            else -> {
                fragment.trackCloseClick()
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
