/*
 * Callback for checkout confirm, cancel and edits to the receiver's order details.
 */
package app.checkout.callback;

public interface CheckoutCallback {
	void onConfirm();

	void onCancel();

	void onOrderInfoChanged(String receiver, int gender, String address, String phone, boolean isGift, boolean isOtherReceiver, boolean isError);
}
