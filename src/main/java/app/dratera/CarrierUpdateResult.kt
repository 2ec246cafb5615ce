package app.dratera

/** Outcome of saving an e-invoice carrier code: saved, or refused with the server's message. */
sealed class CarrierUpdateResult {
    object Success : CarrierUpdateResult()

    data class Error(val message: String) : CarrierUpdateResult()
}
