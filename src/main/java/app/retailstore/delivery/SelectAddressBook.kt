/*
 * Data holder wrapping one AddressItem; as a data class, it compares by value.
 */
package app.retailstore.delivery

import app.retailstore.delivery.model.AddressItem

internal data class SelectAddressBook(val wrapper: AddressItem)
