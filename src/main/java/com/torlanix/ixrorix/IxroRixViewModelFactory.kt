package com.torlanix.ixrorix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import zg.IxroRixRepository
import zg.IxroRixViewModel

/**
 * Builds the staff board list's view model on the given [repository].
 */
class IxroRixViewModelFactory(private val repository: IxroRixRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = IxroRixViewModel(repository) as T
}
