package app.permission

/**
 * One runtime permission the user has granted, by its manifest name
 * (e.g. Manifest.permission.ACCESS_FINE_LOCATION).
 */
data class PermissionResult(@JvmField val name: String)
