package listitem

/** One row of a paged list: what it shows ([data]). */
interface PagedItem<T> {
    val data: T
}
