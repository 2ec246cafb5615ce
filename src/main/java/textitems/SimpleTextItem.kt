package textitems

/**
 * A plain text row of the product page (for example the sale page id).
 */
class SimpleTextItem(@JvmField val text: String)
