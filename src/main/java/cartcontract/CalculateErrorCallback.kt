package cartcontract

/**
 * Told when recalculating the cart failed.
 */
fun interface CalculateErrorCallback {
    fun onError()
}
