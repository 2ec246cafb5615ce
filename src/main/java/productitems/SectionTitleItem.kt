package productitems

/**
 * The title row over the product cards under a sale page (related or recommended products).
 */
class SectionTitleItem(val title: String)
