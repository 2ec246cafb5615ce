/*
 * Builds QuickCheckoutViewModel with no arguments. A modelClass that is neither
 * QuickCheckoutViewModel nor a supertype of it gets an IllegalArgumentException before the
 * unchecked cast.
 */
package app.checkout.observer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

class QuickCheckoutViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(QuickCheckoutViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return QuickCheckoutViewModel() as T
    }
}
