/*
 * Supplies a fresh, empty MutableLiveData for nullable QuickCheckoutViewModel.PayInfo values on
 * each call.
 */
package app.checkout.observer

import androidx.lifecycle.MutableLiveData
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

val liveDataSupplier5: () -> MutableLiveData<QuickCheckoutViewModel.PayInfo?> = { MutableLiveData() }
