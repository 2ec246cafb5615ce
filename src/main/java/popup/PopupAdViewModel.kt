package popup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.popupad.CloseType
import com.torlanix.popupad.PopupAdWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.trigger

/**
 * The popup ad on show: its data, the close mode events, the seconds left of a count-down close
 * and the click / close / dismiss events of the dialog.
 */
class PopupAdViewModel : ViewModel() {

    var popupAdWrapper: PopupAdWrapper = PopupAdWrapper()

    /** Seconds left before a count-down ad closes itself. */
    var countdownSeconds: Int = 0

    var countdownJob: Job? = null

    val imageUrlEvent = MutableLiveData<String>()
    val manualEvent = MutableLiveData<Unit>()
    val countDownEvent = MutableLiveData<Unit>()
    val dismissEvent = MutableLiveData<Unit>()
    val clickEvent = MutableLiveData<Unit>()
    val closeEvent = MutableLiveData<Unit>()

    /**
     * Counts a count-down ad down once a second (each second fires the count-down event again so
     * the seconds shown follow) and dismisses it at 0.
     */
    fun startCountdown() {
        if (CloseType.from(popupAdWrapper.adsCloseType) != CloseType.CountDown || countdownJob != null) return
        countdownJob = viewModelScope.launch {
            while (countdownSeconds > 0) {
                delay(1000L)
                countdownSeconds -= 1
                countDownEvent.trigger()
            }
            dismissEvent.trigger()
        }
    }
}
