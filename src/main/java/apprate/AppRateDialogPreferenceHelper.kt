package apprate

import android.content.Context

/**
 * The app-rate dialog's own setting: whether the user asked never to be asked again (stored in
 * the same preferences file as the launch count, under "dontShowAgain").
 */
class AppRateDialogPreferenceHelper private constructor(context: Context) {

    private val prefs = context.applicationContext
        .getSharedPreferences("com.torlanix.utils.appRater", Context.MODE_PRIVATE)

    val isDoNotShowRateDialogAgain: Boolean
        get() = prefs.getBoolean("dontShowAgain", false)

    companion object {
        @Volatile
        private var instance: AppRateDialogPreferenceHelper? = null

        @JvmStatic
        fun getInstance(context: Context): AppRateDialogPreferenceHelper =
            instance ?: synchronized(this) {
                instance ?: AppRateDialogPreferenceHelper(context).also { instance = it }
            }
    }
}
