/*
 * A ViewModelProvider calls create with the requested class, and each call builds a new view model
 * from the same stored application.
 */
package retailstore

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.retailstore.delivery.RetailStoreSelectionViewModel

/**
 * Makes the delivery address screen's [RetailStoreSelectionViewModel] for [application]; any
 * other class is refused.
 */
class RetailStoreSelectionViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also lets a supertype such as ViewModel itself through.
        if (modelClass.isAssignableFrom(RetailStoreSelectionViewModel::class.java)) {
            return RetailStoreSelectionViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
