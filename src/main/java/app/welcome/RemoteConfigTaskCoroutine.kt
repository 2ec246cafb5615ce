/*
 * Fetches the remote config and always stores its flag in AppSettings. The remote settings fields
 * are copied onto AppSettings.settings() only when that section is present, so a null section
 * leaves the earlier values in place.
 */
package app.welcome

import app.modules.AppSettings

internal suspend fun WelcomePageViewModel.executeRemoteConfigTask() {
    val setting = repo.fetchRemoteConfig()
    val flag = setting.flag
    val remoteSettings = setting.remoteSettings
    AppSettings.remoteFlag = flag
    val remote = AppSettings.settings()
    if (remoteSettings != null) {
        remote.isEnabled = remoteSettings.isEnabled
        remote.isVisible = remoteSettings.isVisible
        remote.isDefault = remoteSettings.isDefault
        remote.isRequired = remoteSettings.isRequired
        remote.isSupported = remoteSettings.isSupported
        remote.items = remoteSettings.items
        remote.isItemsEnabled = remoteSettings.isItemsEnabled
        remote.text = remoteSettings.text
        // The flag map is built by the settings object's own toFlagMap from the incoming flags.
        remote.flagMap = remote.toFlagMap(remoteSettings.flags)
    }
}
