package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The store of the custom UI configuration: one JSON entry per saved page (home header and footer,
 * side bar frequently used), written by CustomUIRepo.saveConfig.
 */
class CustomUIConfigPrefs(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.custom.ui.config", Context.MODE_PRIVATE)
}
