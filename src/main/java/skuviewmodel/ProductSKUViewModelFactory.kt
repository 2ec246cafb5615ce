package skuviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import skudata.SkuDataFactory
import skudata.SkuDataHolder

/** Makes the SKU picker's [ProductSKUViewModel] with its opening data and data factory. */
class ProductSKUViewModelFactory(
    private val skuDataHolder: SkuDataHolder,
    private val skuDataFactory: SkuDataFactory,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ProductSKUViewModel(skuDataHolder, skuDataFactory) as T
}
