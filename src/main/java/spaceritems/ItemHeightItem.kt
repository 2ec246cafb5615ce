package spaceritems

/**
 * A blank row of the product page [height] pixels tall, drawn as a raised card gap.
 */
class ItemHeightItem(@JvmField val height: Int)
