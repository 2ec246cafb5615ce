package app.retailstore.delivery

import app.retailstore.delivery.model.AddressModel

/**
 * Wraps a list of address models; equality compares the whole list.
 */
internal data class ShowList(val list: List<AddressModel>)
