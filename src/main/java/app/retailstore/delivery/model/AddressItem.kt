package app.retailstore.delivery.model

/**
 * One saved address book entry: [id] identifies it for selection and removal, [text] is the
 * address as shown and filled into the address field.
 */
data class AddressItem(
    val id: Long,
    val text: String
)
