/*
 * Event carrying the text that ErrorToastObserver shows as a toast.
 */
package app.retailstore.delivery

data class ShowErrorToast(val message: String)
