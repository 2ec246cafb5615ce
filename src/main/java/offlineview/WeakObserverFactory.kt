package offlineview

import countdown.CountdownManager
import countdown.CountdownObserver
import java.lang.ref.WeakReference

/**
 * Wraps a countdown observer (a view) so the shared [CountdownManager] holds it only weakly: once
 * the observer is gone, the wrapper leaves the manager on the next tick.
 */
class WeakObserverFactory(private val observer: CountdownObserver) : () -> CountdownObserver {
    override fun invoke(): CountdownObserver = WeakCountdownObserver(WeakReference(observer))

    private class WeakCountdownObserver(private val ref: WeakReference<CountdownObserver>) : CountdownObserver {
        override fun updateCountdown(timeMillis: Long) {
            val target = ref.get()
            if (target == null) {
                CountdownManager.instance.removeObserver(this)
            } else {
                target.updateCountdown(timeMillis)
            }
        }
    }
}
