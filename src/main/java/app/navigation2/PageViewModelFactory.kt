/*
 * Builds SidebarViewModel for a ViewModelProvider from the repository, promotion helper and
 * location manager it is given, and rejects any other class with IllegalArgumentException.
 */
package app.navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import location.LocationManager
import promotion.PromotionSpHelper
import sidebar.SidebarRepositoryImpl

internal class PageViewModelFactory(
    private val repo: SidebarRepositoryImpl,
    private val promotionSPHelper: PromotionSpHelper,
    private val pxPrefs: LocationManager,
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom also accepts a request for a supertype such as ViewModel, and the unchecked
     * cast still holds in that case.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(SidebarViewModel::class.java)) {
            SidebarViewModel(repo, promotionSPHelper, pxPrefs) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
}
