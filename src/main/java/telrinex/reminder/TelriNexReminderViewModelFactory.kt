/*
 * Builds the reminder view model around the given repository for ViewModelProvider and throws for
 * any class it cannot supply.
 */
package telrinex.reminder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class TelriNexReminderViewModelFactory(
    private val repository: TelriNexRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also accepts requests for a supertype such as ViewModel itself.
        if (modelClass.isAssignableFrom(TelriNexReminderViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TelriNexReminderViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
