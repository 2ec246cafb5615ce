package u8

import infomodel.InfoModuleItem

/**
 * A loaded info module post: [items] is the whole detail list (post, separator, products) and
 * [basketItems] the listed products alone.
 */
class InfoModuleDetailResult(
    val items: ArrayList<InfoModuleItem>,
    val basketItems: ArrayList<InfoModuleItem>
)
