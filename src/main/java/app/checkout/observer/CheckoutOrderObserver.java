/*
 * Registers a QuickCheckoutObserver, built from the popup and the order info, on the
 * invalid-order-info LiveData, and hands back the popup's view model.
 */
package app.checkout.observer;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup;
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel;

public final class CheckoutOrderObserver {
	public static QuickCheckoutViewModel observeOrderInfo(QuickCheckoutOrderInfoPopup popup, int orderInfo,
			MutableLiveData invalidOrderInfo, LifecycleOwner lifecycleOwner) {
		// Delivery follows the owner's lifecycle, and the observer is removed when the owner is
		// destroyed.
		invalidOrderInfo.observe(lifecycleOwner, new QuickCheckoutObserver(popup, orderInfo));
		return popup.getViewModel();
	}
}
