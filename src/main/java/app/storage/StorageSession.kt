package app.storage

/**
 * A store whose pending writes are held until they are written out.
 */
interface StorageSession {
    /** Writes the pending changes out in the background. */
    fun flush()

    /** Writes the pending changes out before returning. */
    fun commit()
}
