package app.badge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the custom UI view models (bottom navigation, home top bar, frequently used), each of
 * which takes the [useCase] as its only constructor argument.
 */
class ViewModelFactory(private val useCase: CustomUiUseCase) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(CustomUiUseCase::class.java).newInstance(useCase)
}
