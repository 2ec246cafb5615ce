package spaceritems

/**
 * A blank row of the product page [height] pixels tall, without elevation.
 */
class SpacerItem(@JvmField val height: Int)
