package promoteitem

/**
 * One row of a promotion's sale page list: its view type (0 a sale page card, taking one of the
 * grid's two columns; any other type the full width) and the data it shows.
 */
class PromoteItem<T>(val viewType: Int, val data: T) {
    companion object {
        const val SALE_PAGE = 0
    }
}
