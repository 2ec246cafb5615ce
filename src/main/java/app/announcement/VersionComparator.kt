package app.announcement

/**
 * Orders force-logout versions from the lowest up, part by part; a missing part counts as 0.
 */
class VersionComparator(private val helper: ForceLogoutHelper) : Comparator<ForceLogoutVersionItem> {

    override fun compare(first: ForceLogoutVersionItem, second: ForceLogoutVersionItem): Int {
        val a = first.versionParts
        val b = second.versionParts
        val size = maxOf(a.size, b.size)
        for (index in 0 until size) {
            val left = if (helper.isIndexValid(a, index)) a[index] else 0
            val right = if (helper.isIndexValid(b, index)) b[index] else 0
            if (left != right) return left.compareTo(right)
        }
        return 0
    }
}
