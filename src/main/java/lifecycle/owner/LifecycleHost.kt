/*
 * Acts as a LifecycleOwner whose state is set by hand: callers move it between resumed and paused
 * through the two setters, which pass events to a registry built on first use.
 */
package lifecycle.owner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class LifecycleHost : LifecycleOwner {

    val registry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    override fun getLifecycle(): Lifecycle = registry

    /**
     * Only code 0 sends ON_RESUME; any other value, such as 1 or -1, sends ON_PAUSE.
     */
    fun setResumedByCode(code:Int) {
        if (code == 0) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    fun setResumed(isResumed: Boolean) {
        if (isResumed) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }
}
