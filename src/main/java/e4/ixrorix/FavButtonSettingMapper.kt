package e4.ixrorix

/**
 * categoryName is always null; the other fields come straight from the product.
 */
object FavButtonSettingMapper : (CmsProductMapper) -> ProductCardViewModel.FavButtonSetting {
    // Uses the first image of the list, or the single image when the list is missing or empty
    override fun invoke(product: CmsProductMapper) =
        ProductCardViewModel.FavButtonSetting(product.isFavoriteEnabled, product.title, product.price,
            null, product.imageUrls.let { if (it.isNullOrEmpty()) product.imageUrl else it[0] })

}
