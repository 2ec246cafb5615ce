package wa

/** One list item as a wrapper list holds it. */
class ItemWrapper(val item: Any?)
