/*
 * Reusable function object that always returns false, typed as Any.
 */
package app.event

class FalseSupplier : () -> Any {

    override fun invoke(): Any = false

    companion object {
        val instance = FalseSupplier()
    }
}
