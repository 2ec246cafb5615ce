package searchpage

import androidx.appcompat.widget.SearchView
import app.event.StringIds
import com.torlanix.search.SearchPageFragment
import launcher.ActivityLauncher

/**
 * Follows the search field: typed text lists the history and popular keywords that contain it as
 * suggestions (mode 1, kept for onResume); an empty field goes back to the history and keywords
 * (mode 0). Submitting saves the keyword to the history and opens its search result.
 */
class SearchQueryTextListener(private val fragment: SearchPageFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        val keyword = query.orEmpty().trim()
        if (keyword.isEmpty()) return true
        fragment.historyStore.saveKeyword(keyword)
        ActivityLauncher.openSearchResult(
            fragment.context, keyword,
            fragment.arguments?.getString("com.torlanix.search.SHIPPING_TYPE"),
            fragment.getString(StringIds.fa_search_bar)
        )
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        val text = newText.orEmpty().trim()
        fragment.suggestStrings.clear()
        if (text.isEmpty()) {
            fragment.currentMode = 0
        } else {
            fragment.currentMode = fragment.expectedMode
            val candidates = fragment.historyStore.getKeywords() + fragment.vm.getHotKeywords()
            fragment.suggestStrings.addAll(candidates.filter { it.contains(text, ignoreCase = true) }.distinct())
        }
        fragment.vm.loadSuggest(fragment.suggestStrings)
        return true
    }
}
