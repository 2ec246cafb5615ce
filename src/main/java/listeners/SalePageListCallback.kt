package listeners

/**
 * The callback a sale-page list hands to the sheets it opens (the sort-order sheet reads which
 * list it came from through it).
 */
interface SalePageListCallback
