/*
 * Holds the repository and the two LiveData streams the history screen observes: the loaded
 * products and a loading flag that starts at false.
 */
package norvabex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import e4.ixrorix.CmsProductMapper

class NorvaBexVM(
    val repo : NorvaBexRepo = NorvaBexRepo()
) : ViewModel(){
    val historyData = MutableLiveData<List<CmsProductMapper>>()
    val loading = MutableLiveData<Boolean>(false)
}
