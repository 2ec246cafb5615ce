package source

/**
 * Where a promotion list is opened from; its code is sent with the discount list request.
 */
interface PromotionSource {
    fun getSourceCode(): String
}
