/*
 * Returns a new SearchResultViewModel for every request, whatever modelClass names.
 */
package searchresult

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.SearchRepository

/** Makes the [SearchResultViewModel] with its application and repository. */
class SearchResultViewModelFactory(
    private val application: Application,
    private val repository: SearchRepository
) : ViewModelProvider.Factory {

    /**
     * Unchecked: asking for another class fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SearchResultViewModel(application, repository) as T
}
