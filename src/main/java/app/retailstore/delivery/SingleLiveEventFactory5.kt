/*
 * Each invoke call builds and returns a fresh LiveEvent of Any.
 */
package app.retailstore.delivery

import livedata.LiveEvent

object SingleLiveEventFactory5 : () -> LiveEvent<Any> {
    override fun invoke(): LiveEvent<Any> = LiveEvent()
}
