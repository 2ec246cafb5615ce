package offlineview

import countdown.CountdownManager

/** Hands out the shared [CountdownManager]. */
object CountdownManagerFactory : () -> CountdownManager {
    override fun invoke(): CountdownManager = CountdownManager.instance
}
