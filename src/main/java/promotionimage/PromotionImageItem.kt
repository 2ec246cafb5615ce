package promotionimage

/**
 * A bank promotion picture shown under a payment method: the image's address and the link it
 * opens.
 */
data class PromotionImageItem(
    val imagePath: String?,
    val linkUrl: String?,
)
