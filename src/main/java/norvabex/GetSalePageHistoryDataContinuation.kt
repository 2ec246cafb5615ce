/*
 * Loads products for a list key into the view model's history LiveData and always ends the loading
 * state afterwards.
 */
package norvabex

import logging.ErrorLogger

/**
 * 在 NorvaBexVM 的 getSalePageHistoryData 使用
 * 讀取瀏覽過的商品, 結束後關閉讀取狀態
 */
class GetSalePageHistoryDataContinuation(
    private val handleException: Boolean,
    private val viewModel: NorvaBexVM,
    private val listKey: String
) {
    /**
     * Any Throwable is caught and logged only when handleException is true, and historyData then
     * keeps its previous value.
     */
    suspend fun invoke() {
        try {
            val loadedData = viewModel.repo.getNorvaBex(listKey)
            viewModel.historyData.value = loadedData
        } catch (t: Throwable) {
            if (handleException) ErrorLogger.log(t)
        } finally {
            // This runs on both success and failure, so the loading flag is always reset.
            viewModel.loading.value = false
        }
    }
}
