/*
 * Returns a new LiveEvent of Any each time it is invoked.
 */
package app.retailstore.delivery

import livedata.LiveEvent

object SingleLiveEventFactory : () -> LiveEvent<Any> {
    override fun invoke(): LiveEvent<Any> = LiveEvent()
}
