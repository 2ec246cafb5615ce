package app.item

/**
 * Something that holds one item for its users to read (a sale page, an info module item, ...).
 */
interface ItemProvider {
    /** The held item; null when there is none. */
    fun getItem(): Any?
}
