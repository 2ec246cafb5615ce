/*
 * Creates a new empty MutableLiveData holding a nullable UniformItem list.
 */
package app.checkout.observer

import androidx.lifecycle.MutableLiveData

val liveDataSupplier3: () -> MutableLiveData<List<UniformItem?>?> = { MutableLiveData() }
