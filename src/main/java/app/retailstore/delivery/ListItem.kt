/*
 * Read-only item holding one data value; because it is covariant, ListItem<String> fits
 * ListItem<*>.
 */
package app.retailstore.delivery

internal interface ListItem<out T> {
    val data: T
}
