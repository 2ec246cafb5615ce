package comparison

/**
 * Companion of [ComparatorHolder]: owns the shared default holder that
 * [ComparatorHolder.INSTANCE] hands out.
 */
object ComparatorHolderCompanion {

    /**
     * The default holder, created once when first read.
     */
    object DefaultHolder : ComparatorHolder
}
