/*
 * Event with no data, on which ConfirmAddressDialogObserver opens its dialog.
 */
package app.retailstore.delivery

class ShowConfirmAddressPopup
