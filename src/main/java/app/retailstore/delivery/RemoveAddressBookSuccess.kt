/*
 * Event holding the id of an address book entry that removeAddressBook deleted successfully.
 */
package app.retailstore.delivery

internal data class RemoveAddressBookSuccess(val id: Long)
