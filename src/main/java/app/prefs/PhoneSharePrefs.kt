package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.storage.StorageSession

/**
 * Shared preferences of the phone-share settings. Changes go through one editor and reach the
 * file on [flush] or [commit].
 */
class PhoneSharePrefs(context: Context) : StorageSession {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @SuppressLint("CommitPrefEdits")
    private val editor: SharedPreferences.Editor = prefs.edit()

    override fun flush() {
        editor.apply()
    }

    override fun commit() {
        editor.commit()
    }

    private companion object {
        const val PREFS_NAME = "phone_share_prefs"
    }
}
