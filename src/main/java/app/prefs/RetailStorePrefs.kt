package app.prefs

import android.content.Context
import android.content.SharedPreferences
import cms.CmsPxEntry
import location.LocationManager

/**
 * The retail-store (PX) preferences as the welcome load uses them: the saved channel pages and
 * the preferences themselves (kept by [LocationManager]).
 */
class RetailStorePrefs(context: Context) {

    private val manager = LocationManager.getInstance(context)

    fun getRetailStoreChannels(): List<CmsPxEntry> = manager.getPxEntries()

    fun getPrefs(): SharedPreferences = manager.sharedPreferences()
}
