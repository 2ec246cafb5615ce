package shareinfo

/**
 * What a share sheet shares; a sale page shares its title and id.
 */
sealed class ShareInfo {

    data class SalePage(val title: String?, val salePageId: Int) : ShareInfo()
}
