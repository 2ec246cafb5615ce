package app.dratera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DrateRaViewModelFactory(
	private val repo: CarrierRepository
) : ViewModelProvider.Factory {
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// The check also passes when modelClass is a supertype of DrateRaViewModel.
		if (modelClass.isAssignableFrom(DrateRaViewModel::class.java)) {
			@Suppress("UNCHECKED_CAST")
			return DrateRaViewModel(repo) as T
		}
		throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
	}
}
