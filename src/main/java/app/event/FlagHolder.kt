package app.event

/**
 * A mutable flag shared with a delayed task, such as the main screen's double-press-to-exit state.
 */
class FlagHolder {
    @JvmField var flag: Boolean = false
}

/**
 * Clears a [FlagHolder] when run; posted with a delay after the first back press.
 */
class ResetFlagRunnable(private val holder: FlagHolder) : Runnable {
    override fun run() {
        holder.flag = false
    }
}
