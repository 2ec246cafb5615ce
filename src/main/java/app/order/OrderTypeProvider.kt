/*
 * Supplies an order type as a non-null string, plus a nullable string form of it.
 */
package app.order

interface OrderTypeProvider {
    fun getOrderType(): String

    fun getOrderTypeString(): String?
}
