/*
 * Holds one option's display name and its propertyNameSet string.
 */
package salepage.sku

data class SkuOption(
    val name: String,
    val propertyNameSet: String
)
