package textitems

/**
 * A section header row of the product page (for example "Specification").
 */
class SimpleHeaderItem(@JvmField val text: String)
