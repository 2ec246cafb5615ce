package textitems

/**
 * A bullet point row of the product page (one selling point or feature).
 */
class DottedTextItem(@JvmField val text: String)
