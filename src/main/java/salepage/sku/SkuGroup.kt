/*
 * Pairs a group title with the list of options it holds.
 */
package salepage.sku

data class SkuGroup(
    val title: String,
    val options: List<SkuOption>
)
