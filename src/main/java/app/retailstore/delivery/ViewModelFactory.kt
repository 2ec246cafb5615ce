/*
 * Creates view models for ViewModelProvider, passing the stored Application to the constructor. It
 * accepts only RetailStoreDeliveryRepoViewModel or one of its supertypes, which keeps the
 * unchecked cast valid. Any other class throws IllegalArgumentException.
 */
package app.retailstore.delivery

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            modelClass.isAssignableFrom(RetailStoreDeliveryRepoViewModel::class.java) ->
                return RetailStoreDeliveryRepoViewModel(application) as T
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
