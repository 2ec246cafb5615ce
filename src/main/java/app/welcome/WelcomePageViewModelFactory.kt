/*
 * Builds WelcomePageViewModel2 for ViewModelProvider, wiring its repository and custom UI use case
 * from the given context; any other requested class is rejected with IllegalArgumentException.
 */
package app.welcome

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.badge.CustomUIRepo
import app.badge.CustomUiUseCase

class WelcomePageViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself, which
        // receives this same view model.
        if (modelClass.isAssignableFrom(WelcomePageViewModel2::class.java)) {
            return WelcomePageViewModel2(
                    LiveDataObservable(context),
                    CustomUiUseCase(CustomUIRepo(context))
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
