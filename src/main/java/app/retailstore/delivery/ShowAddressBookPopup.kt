package app.retailstore.delivery

/**
 * Holds one address book id; data class equality compares only that id.
 */
internal data class ShowAddressBookPopup(val id: Long)
