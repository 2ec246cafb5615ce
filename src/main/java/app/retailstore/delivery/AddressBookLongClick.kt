package app.retailstore.delivery

/**
 * Event posted when an address book row is long-clicked; carries that entry's id, which the
 * edit-or-remove popup acts on.
 */
internal typealias AddressBookLongClick = ShowAddressBookPopup
