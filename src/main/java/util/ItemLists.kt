package util

/** The elements of this collection as a list of card items; null stays null. */
fun Iterable<*>?.toItemList(): List<*>? = this?.toList()
