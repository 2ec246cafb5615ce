package loginstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether a login request is running: [start] when one goes out, [stop] when it has answered. */
class LoginProgress private constructor() {

    private val running = MutableLiveData(false)
    val isRunning: LiveData<Boolean> = running

    fun start() {
        running.value = true
    }

    fun stop() {
        running.value = false
    }

    companion object {
        private val instance = LoginProgress()

        @JvmStatic
        fun getInstance(): LoginProgress = instance
    }
}
