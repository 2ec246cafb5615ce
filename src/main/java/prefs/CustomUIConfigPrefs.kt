package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Where the custom UI pages the server configures (home header and footer, sidebar frequently
 * used) are kept as JSON between starts.
 */
class CustomUIConfigPrefs(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.custom.ui.config", Context.MODE_PRIVATE)
}
