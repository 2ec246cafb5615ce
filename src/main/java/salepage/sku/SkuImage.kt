/*
 * Holds an image URL together with its propertyNameSet string.
 */
package salepage.sku

data class SkuImage(
    val url: String,
    val propertyNameSet: String
)
