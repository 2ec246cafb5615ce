package sidebar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.badge.CustomUiUseCase
import com.torlanix.data.model.customui.CustomUIPageDataWrapper

/**
 * Holds the sidebar's frequently-used shortcuts, the shop's custom UI page for the sidebar;
 * FrequentlyUsedView draws each new value of [navigationEvents].
 */
class FrequentlyUsedViewModel(val useCase: CustomUiUseCase) : ViewModel() {

    val pageData = MutableLiveData<CustomUIPageDataWrapper>()

    val navigationEvents: LiveData<CustomUIPageDataWrapper> = pageData
}
