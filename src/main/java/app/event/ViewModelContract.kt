package app.event

import androidx.lifecycle.LiveData
import com.torlanix.MainViewModel

/**
 * Screen model that exposes ScreenState, supports reloading, takes an overlay to queue and a clear
 * hook.
 */
interface ViewModelContract {

    val state: LiveData<ScreenState>

    fun reload()

    fun attach(state: MainViewModel.AppState)

    fun clear()
}
