/*
 * A list item holding one address string, which the auto-fill adapter shows.
 */
package app.retailstore.delivery

internal data class AutoFillAddressItem(override val data: String) : ListItem<String>
