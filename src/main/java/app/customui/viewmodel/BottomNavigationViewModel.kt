/*
 * Holds the footer page data for bottom navigation. NavigationPageDataCollector writes the mutable
 * _pageData, and observers read the same object through the read-only pageData.
 */
package app.customui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.badge.CustomUiUseCase
import com.torlanix.data.model.customui.CustomUIPageDataWrapper

@StabilityInferred(parameters = 0)
class BottomNavigationViewModel(
    val useCase: CustomUiUseCase
): ViewModel() {
    val _pageData = MutableLiveData<CustomUIPageDataWrapper>()
    val pageData: LiveData<CustomUIPageDataWrapper> = _pageData
}
