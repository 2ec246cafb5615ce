package app.retailstore.delivery.model

/**
 * One saved address book entry: [id] identifies it for selection and removal, [text] is the
 * address as shown and filled into the address field, [tag] and [note] the member's label and remark
 * for it (blank when none).
 */
data class AddressItem(
    val id: Long,
    val text: String,
    val tag: String = "",
    val note: String = ""
) {
    /** The address, as the address book row shows it. */
    val address: String get() = text
}
