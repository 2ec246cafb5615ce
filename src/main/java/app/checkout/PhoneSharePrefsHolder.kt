/*
 * Holds a preferences object in prefs and forwards flush and commit to it as a StorageSession.
 * getInstance lazily builds a shared holder through the Int constructor, so prefs stays null and
 * both calls do nothing until something assigns prefs.
 */
package app.checkout

import app.prefs.PhoneSharePrefs
import app.storage.StorageSession

class PhoneSharePrefsHolder {

    @JvmField
    var prefs: Any? = null

    companion object {
        @Volatile
        @JvmField
        var instance: PhoneSharePrefsHolder? = null

        @JvmStatic
        fun getInstance(): PhoneSharePrefsHolder {
            if (instance == null) {
                synchronized(PhoneSharePrefsHolder::class.java) {
                    if (instance == null) {
                        instance = PhoneSharePrefsHolder(0)
                    }
                }
            }
            return instance!!
        }
    }

    constructor(phoneShareprefs: PhoneSharePrefs) {
        this.prefs = phoneShareprefs
    }

    fun flushPrefs() {
        (this.prefs as StorageSession?)?.flush()
    }

    fun commitPrefs() {
        (this.prefs as StorageSession?)?.commit()
    }

    // creates an empty holder; the argument is not used
    constructor(ignored: Int)
}
