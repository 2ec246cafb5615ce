package app.brivanor.state

/** Writes a member zone part's saved JSON text into the member zone's preferences. */
object LocalDataSaver {
    fun saveString(saver: BrivaNorDataSaver, key: String, value: String) {
        saver.getSharedPreferences().edit().putString(key, value).apply()
    }
}
