package app.retailstore.delivery.model

/**
 * The server's answer to removing an address book entry: its return code (e.g. "API0001") and
 * message.
 */
data class RemoveAddressBookResult(
    val code: String?,
    val message: String
)
