/*
 * Supplies a fresh, empty MutableLiveData for nullable ButtonClickableStatus values on every call.
 */
package app.checkout.observer

import androidx.lifecycle.MutableLiveData
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

val liveDataSupplier2: () -> MutableLiveData<QuickCheckoutViewModel.ButtonClickableStatus?> = { MutableLiveData() }
