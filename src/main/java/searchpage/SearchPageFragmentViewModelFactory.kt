package searchpage

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the search page's SearchViewModel with its repository and keyword history.
 */
class SearchPageFragmentViewModelFactory(
    private val application: Application,
    private val repository: SearchRepository,
    private val historyManager: PageChangeListener
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SearchViewModel(application, repository, historyManager) as T
}
