/*
 * Gives the ViewModelProvider a TelreMexViewModel built on the data source passed in, whatever
 * class is requested.
 */
package normerio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.px.telremex.TelreMexViewModel
import salepagedata.TelreMexDataSource

/** Makes the retail-service category list's [TelreMexViewModel] on [dataSource]. */
class FragmentDescriptorFactory(private val dataSource: TelreMexDataSource) : ViewModelProvider.Factory {

    /**
     * Any requested class gets the TelreMexViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TelreMexViewModel(dataSource) as T
}
