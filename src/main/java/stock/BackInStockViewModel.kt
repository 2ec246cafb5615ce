package stock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.executeQuery
import app.brivono.BackInStockRepo
import app.event.IdManager
import com.torlanix.graphql.api.backinstock.Android_getBackInStockListQuery
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.AppSettings
import java.math.BigDecimal

/**
 * The member's back-in-stock alerts: loaded once when the view model is made, and again after a
 * removal. [dataSource] carries the list, [loadingSource] whether a request is running, and
 * [errorSource] turns true when the list could not be loaded.
 */
class BackInStockViewModel : ViewModel() {

    val dataSource = MutableLiveData<List<ProductItem>>()
    val errorSource = MutableLiveData<Boolean>()
    val loadingSource = MutableLiveData<Boolean>()

    private val repo = BackInStockRepo()

    init {
        viewModelScope.launch { load() }
    }

    /** Cancels the alert on the server, then shows the list as the server now has it. */
    suspend fun removeProduct(product: ProductItem) {
        loadingSource.value = true
        try {
            repo.deleteBackInStock(IdManager().memberCode, product.skuId.toString(), product.salePageId.toString())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorSource.value = true
        }
        load()
    }

    private suspend fun load() {
        loadingSource.value = true
        try {
            val response = withContext(Dispatchers.IO) {
                executeQuery(Android_getBackInStockListQuery(AppSettings.getAppId(), IdManager().memberCode))
            }
            dataSource.value = response?.data?.backInStock?.subscribedProducts.orEmpty().filterNotNull().mapNotNull { item ->
                ProductItem(
                    salePageId = item.salePageId ?: return@mapNotNull null,
                    skuId = item.skuId ?: return@mapNotNull null,
                    title = item.title.orEmpty(),
                    skuPropertyName = item.skuPropertyName,
                    price = item.price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                    picUrl = item.picUrl.orEmpty(),
                    salePageKind = item.salePageKind.orEmpty(),
                    hiddenPageUrl = item.hiddenPageUrl.orEmpty(),
                    itemCategory = item.itemCategory,
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorSource.value = true
        } finally {
            loadingSource.value = false
        }
    }
}
