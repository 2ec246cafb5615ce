/*
 * Declares an empty class with no members or behaviour.
 */
package ixdabex.popup

class StockEventFirst {
}
