package j4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the [TagCategoryViewModel] for the tag keys the screen was opened with. */
class TagCategoryViewModelFactory(private val tagKeys: List<String>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TagCategoryViewModel(tagKeys) as T
}
