package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** Where the adult censor info from the welcome load is kept. */
class CensorPreferences private constructor(context: Context) {

    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("com.torlanix.adultcensor", Context.MODE_PRIVATE)

    companion object {
        fun getInstance(context: Context): CensorPreferences = CensorPreferences(context)
    }
}
