/*
 * Each call returns a new MutableLiveData of Any with no value yet.
 */
package app.checkout.observer

import androidx.lifecycle.MutableLiveData

object LiveDataInitializerB : () -> MutableLiveData<*> {
    override fun invoke(): MutableLiveData<*> {
        return MutableLiveData<Any>()
    }
}
