/*
 * Each invalidation makes the factory build a new source and record it as latest. Loading starts
 * at index 0, and each later page starts at its key. The next key is the start index plus the
 * products received, or null once a page comes back short. Every request blocks the paging thread
 * until the repository answers. A failure is logged and gives an empty page, which also ends
 * paging.
 */
package j4

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.torlanix.category.SalePageOrderType
import e4.ixrorix.CmsProductMapper
import kotlinx.coroutines.runBlocking
import logging.ErrorLogger
import java.math.BigDecimal

/**
 * The tag category's products for the paged list, keyed by start index; runs on the paging fetch
 * thread. [onFirstPage] gets whether the first page came back empty.
 */
class TagCategoryDataSource(
    private val repository: TagCategoryRepository,
    private val tagKeys: List<String>,
    private val orderBy: SalePageOrderType?,
    private val onFirstPage: (isEmpty: Boolean) -> Unit
) : PageKeyedDataSource<Int, CmsProductMapper>() {

    /** Makes a fresh source for each load of the list; [latest] is the one now in use. */
    class Factory(
        private val repository: TagCategoryRepository,
        private val tagKeys: List<String>,
        private val orderBy: SalePageOrderType?,
        private val onFirstPage: (isEmpty: Boolean) -> Unit
    ) : DataSource.Factory<Int, CmsProductMapper>() {
        /**
         * Reset on every create(), so after an invalidation it points to the newest source, not an
         * earlier one.
         */
        var latest: TagCategoryDataSource? = null

        override fun create(): DataSource<Int, CmsProductMapper> =
            TagCategoryDataSource(repository, tagKeys, orderBy, onFirstPage).also { latest = it }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CmsProductMapper>) {
        val products = load(0, params.requestedLoadSize)
        // Runs on the paging thread, before the first page reaches the list.
        onFirstPage(products.isEmpty())
        // With requestedLoadSize 20, a page of 20 products gives next key 20, and 12 products give
        // null, so nothing more loads. The previous key is null because the list starts at index
        // 0.
        callback.onResult(products, null, if (products.size < params.requestedLoadSize) null else products.size)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CmsProductMapper>) {
        val products = load(params.key, params.requestedLoadSize)
        // From key 20, a full page of 20 gives next key 40. A short or empty page gives null,
        // which stops loadAfter.
        callback.onResult(products, if (products.size < params.requestedLoadSize) null else params.key + products.size)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CmsProductMapper>) {
        // Nothing comes before index 0, so loading backward ends at once.
        callback.onResult(emptyList(), null)
    }

    /** One page; a failed request gives no products. */
    private fun load(startIndex: Int, count: Int): List<CmsProductMapper> = try {
        runBlocking { repository.getSalePages(tagKeys, startIndex, count, orderBy) }
            ?.SalePageList.orEmpty().map { salePage ->
                val picUrl = salePage.PicUrl.orEmpty()
                val price = salePage.Price ?: BigDecimal.ZERO
                // A missing suggested price falls back to the price, so isSuggestedPriceAvailable
                // is false. With price 100 and suggestPrice 120 it is true.
                val suggestPrice = salePage.SuggestPrice ?: price
                CmsProductMapper(
                    id = salePage.SalePageId,
                    title = salePage.Title.orEmpty(),
                    imageUrls = listOf(picUrl),
                    imageUrl = picUrl,
                    price = price,
                    suggestPrice = suggestPrice,
                    isSoldOut = salePage.IsSoldOut,
                    isFavoriteEnabled = true,
                    isSuggestedPriceAvailable = suggestPrice > price,
                    hasSaleEndTime = false,
                )
            }
    } catch (e: Exception) {
        // Any exception, from the request or from mapping, ends up here, so one failed page never
        // reaches the callback as an error.
        ErrorLogger.log(e)
        emptyList()
    }
}
