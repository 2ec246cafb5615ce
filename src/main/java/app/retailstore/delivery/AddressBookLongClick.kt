package app.retailstore.delivery

/**
 * Event posted when an address book row is long-clicked; carries that entry's id.
 */
internal data class AddressBookLongClick(val id: Long)
