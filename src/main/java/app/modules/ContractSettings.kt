/*
 * Both switches are stored directly in the "com.torlanix.contract" preferences file. Reading one
 * returns false until it has been saved, and each set writes the value with apply, which does not
 * wait for the disk.
 */
package app.modules

import android.content.Context

/** The shop's two contract switches, saved from the welcome data load. */
class ContractSettings private constructor(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var first: Boolean
        get() = prefs.getBoolean(KEY_FIRST, false)
        set(value) = prefs.edit().putBoolean(KEY_FIRST, value).apply()

    var second: Boolean
        get() = prefs.getBoolean(KEY_SECOND, false)
        set(value) = prefs.edit().putBoolean(KEY_SECOND, value).apply()

    companion object {
        private const val PREFS_NAME = "com.torlanix.contract"
        private const val KEY_FIRST = "com.torlanix.contract.first"
        private const val KEY_SECOND = "com.torlanix.contract.second"

        // Each call returns a new instance, but every instance reads the same preferences file.
        fun get(context: Context): ContractSettings = ContractSettings(context)
    }
}
