/*
 * Creates a new empty MutableLiveData holding a nullable ReceiverInfoDialog value.
 */
package app.checkout.observer

import androidx.lifecycle.MutableLiveData

val liveDataSupplier4: () -> MutableLiveData<ReceiverInfoDialog?> = { MutableLiveData() }
