package app.cms.viewholder

/** CMS custom padding: a percentage of a screen size, in pixels (integer math, truncating). */
object PaddingUtils {
    /** [percent] of [size] at [base]: 15 of 1080 at base 100 gives 162. */
    @JvmStatic
    fun percentOf(percent: Int, size: Int, base: Int): Int = percent * size / base

    /** Same as [percentOf], for the nullable-boxed values the spacing settings hold. */
    @JvmStatic
    fun toPixelsByPercent(percent: Int, size: Int, base: Int): Int = percentOf(percent, size, base)
}
