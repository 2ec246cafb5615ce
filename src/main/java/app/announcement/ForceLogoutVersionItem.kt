package app.announcement

/**
 * A force-logout version with its message and its version split into numbers for comparing.
 */
class ForceLogoutVersionItem {
    var version: String = ""
    var message: String? = null
    var versionParts: List<Int> = emptyList()
}
