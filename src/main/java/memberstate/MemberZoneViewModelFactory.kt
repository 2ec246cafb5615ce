package memberstate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.brivanor.state.BrivaNorV2ViewModel
import app.member.store.MemberPreferences

/**
 * Builds the member zone's BrivaNorV2ViewModel around the member's stored preferences.
 */
class MemberZoneViewModelFactory(private val brivaNorHelper: MemberPreferences) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BrivaNorV2ViewModel(brivaNorHelper) as T
}
