/*
 * Returns a new, empty MutableLiveData of Any? on each invoke call.
 */
package app.retailstore.delivery

import androidx.lifecycle.MutableLiveData

object MutableLiveDataFactory : () -> MutableLiveData<Any?> {
    override fun invoke(): MutableLiveData<Any?> = MutableLiveData()
}
