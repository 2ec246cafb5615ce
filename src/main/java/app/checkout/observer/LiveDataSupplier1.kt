/*
 * Supplies a new, empty MutableLiveData of nullable Int on each call.
 */
package app.checkout.observer

import androidx.lifecycle.MutableLiveData

val liveDataSupplier1: () -> MutableLiveData<Int?> = { MutableLiveData() }
