package appinfo

/**
 * Where the app is updated from: its store link (package name) and whether the build is handed
 * out outside Google Play.
 */
data class AppInfo(val appStoreLink: String, val nonGooglePlayFlavor: Boolean)
