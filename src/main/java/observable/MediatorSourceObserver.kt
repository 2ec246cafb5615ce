package observable

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import regularorder.RegularOrderOptionSet
import app.sku.ProductSkuOptionWrapper

/** Passes a regular order's buy-type options on to [target] (none without a regular order). */
class MediatorSourceObserver(private val target: MediatorLiveData<List<ProductSkuOptionWrapper>>) : Observer<RegularOrderOptionSet?> {

    override fun onChanged(value: RegularOrderOptionSet?) {
        target.value = value?.buyTypeOptions.orEmpty()
    }
}
