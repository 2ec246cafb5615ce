package skudata

/** Holds the SKU picker's opening data for its view model. */
class SkuDataHolder(val viewInfoBuilder: SkuViewInfoBuilder) {

    /** A regular-order product (its setting came with the picker). */
    fun isRegularOrder(): Boolean = viewInfoBuilder.regularOrder != null
}
