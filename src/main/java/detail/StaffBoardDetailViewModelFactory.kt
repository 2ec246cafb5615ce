package detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the staff board detail's view model on the given [repository].
 */
class StaffBoardDetailViewModelFactory(private val repository: StaffBoardDetailRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StaffBoardDetailViewModel(repository) as T
}
