package app.event

import androidx.lifecycle.LiveData
import com.torlanix.ApiClient

/**
 * Screen model that exposes ScreenState, supports reloading, and takes an API listener and a clear
 * hook.
 */
interface ViewModelContract {

    val state: LiveData<ScreenState>

    fun reload()

    fun attach(listener: ApiClient.Listener)

    fun clear()
}
