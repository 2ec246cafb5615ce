package searchpage

import android.content.Context
import android.content.SharedPreferences

/**
 * The search page's keyword history, kept in the "com.torlanix.searchview.searchResult"
 * preferences: the keywords searched, most recent first, each once.
 */
class PageChangeListener(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE)

    /** The saved keywords, most recent first. */
    fun getKeywords(): List<String> =
        prefs.getString(KEY_HISTORY, null)?.split(SEPARATOR)?.filter { it.isNotEmpty() } ?: emptyList()

    /** Puts the keyword first in the history; an earlier entry of it is dropped. */
    fun saveKeyword(keyword: String) {
        val keywords = getKeywords().toMutableList()
        keywords.remove(keyword)
        keywords.add(0, keyword)
        prefs.edit().putString(KEY_HISTORY, keywords.joinToString(SEPARATOR)).apply()
    }

    companion object {
        private const val KEY_HISTORY = "searchHistory"
        private const val SEPARATOR = "\n"
    }
}
