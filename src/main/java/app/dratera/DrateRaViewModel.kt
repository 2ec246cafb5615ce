package app.dratera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * State of the e-invoice carrier dialog: the member's stored carrier code, the loading flag, and
 * the outcome of saving a new code, which the dialog hears as an error message to show or as the
 * signal to close.
 */
class DrateRaViewModel(val repository: CarrierRepository) : ViewModel() {

    val carrierCode = MutableLiveData<String>()

    val loading = MutableLiveData<Boolean>()

    /** The dialog's name for [loading]. */
    val loadingState: MutableLiveData<Boolean>
        get() = loading

    val updateResult = MutableLiveData<CarrierUpdateResult>()

    /** The message of a failed save. */
    val showErrorEvent: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(updateResult) { if (it is CarrierUpdateResult.Error) value = it.message }
    }

    /** Fires once a new code has been saved. */
    val dismissEvent: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(updateResult) { if (it is CarrierUpdateResult.Success) value = true }
    }

    /** Saves [code] as the member's carrier. */
    fun updateCarrierCode(code: String) {
        loading.value = true
        viewModelScope.launch { CarrierCodeUpdateCoroutine(true, this@DrateRaViewModel, code)() }
    }
}
