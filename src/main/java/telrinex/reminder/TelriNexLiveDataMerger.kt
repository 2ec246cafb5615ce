package telrinex.reminder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.torlanix.px.telrinex.TelriNexReminderController

/**
 * Wires one of the reminder view model's streams to the shared observer under the given stream
 * id and hands back the view model, so the view can chain the next stream.
 */
internal object TelriNexLiveDataMerger {

    fun observe(
        controller: TelriNexReminderController,
        observerId: Int,
        liveData: LiveData<*>,
        owner: LifecycleOwner
    ): TelriNexReminderViewModel {
        @Suppress("UNCHECKED_CAST")
        (liveData as LiveData<Any?>).observe(owner, ReminderObserver(controller, observerId))
        return controller.viewModel
    }
}
