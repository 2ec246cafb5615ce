/*
 * Pairs a shipping type item view with a mutable position that starts at zero.
 */
package shipping

class ShippingTypeHolder(val view: ShippingTypeItemView) {
    var position: Int = 0
}
