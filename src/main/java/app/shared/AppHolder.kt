package app.shared

/**
 * Process-wide slot for one LiveDataObservable; it stays null until something assigns it.
 */
object AppHolder {
    @JvmField
    var helper: LiveDataObservable? = null
}
