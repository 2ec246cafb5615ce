/*
 * Forwards the value of the SkuItem at a fixed index in each observed list into a MediatorLiveData
 * through postValue.
 */
package productsku

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import skuoptions.SkuItem

class LiveDataIndexObserver(val liveData: MediatorLiveData<Any>, val index: Int) :
    Observer<Any> {
    override fun onChanged(o: Any?) {
        o as List<*>

        liveData.postValue((o[index] as SkuItem).value)
    }
}
