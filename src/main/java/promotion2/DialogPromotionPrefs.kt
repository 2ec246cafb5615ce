/*
 * Persists the list of checked dialog promotion ids as JSON in a private SharedPreferences file,
 * which is read and written through the delegated property.
 */
package promotion2

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import preference.GsonPreferenceDelegate
import preference.PreferenceDelegate

internal class DialogPromotionPrefs(val context: Context) {

    private val prefsLazy = lazy { context.getSharedPreferences(DIALOG_PROMOTION_PREFS, Context.MODE_PRIVATE) }

    /**
     * Stored under the file name plus ".checked.dialog". When nothing is saved, the default JSON
     * "[]" yields an empty list.
     */
    var checkedDialogPromotionIdList: List<Int> by GsonPreferenceDelegate(
        PreferenceDelegate(
            prefsLazy.value,
            "$DIALOG_PROMOTION_PREFS.checked.dialog",
            Gson().toJson(listOf<Int>())
        ),
        object : TypeToken<List<Int>>() {}.type
    )
}

private const val DIALOG_PROMOTION_PREFS = "com.torlanix.module.promotion.ui.v3.data.dialog.prefs"
