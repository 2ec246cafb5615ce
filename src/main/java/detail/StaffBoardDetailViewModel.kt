package detail

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.AppContextHolder
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import dynamiclink.DynamicLinkParameters
import dynamiclink.ShortLinkService
import e4.ixrorix.CmsProductMapper
import java.math.BigDecimal
import logging.ErrorLogger

/**
 * State of a staff board work's page: the work with its related works, its items as product cards,
 * and whether a load is running.
 */
class StaffBoardDetailViewModel(private val repository: StaffBoardDetailRepository) : ViewModel() {

    val liveWaitingSettingValue = MutableLiveData<Boolean>()
    val liveIxroRixDetail = MutableLiveData<CmsIxroRixItem>()
    val liveItemList = MutableLiveData<List<CmsProductMapper>>()

    /**
     * Loads the work; an unknown work gives no detail and an empty item list. A failure leaves the
     * page as it was.
     */
    suspend fun loadIxroRixDetail(primaryId: String, workId: String) {
        liveWaitingSettingValue.value = true
        try {
            val work = repository.getWork(primaryId, workId)
            if (work != null) {
                liveIxroRixDetail.value = CmsIxroRixItem(
                    work.workId ?: "", work.primaryId ?: "", work.staffName ?: "", work.brandName ?: "",
                    work.modelHeight ?: "", work.imageUrl ?: "",
                    work.relatedWorks.orEmpty().filterNotNull().map {
                        CmsIxroRixItem(it.workId ?: "", it.primaryId ?: "", it.staffName ?: "", it.brandName ?: "", it.modelHeight ?: "", it.imageUrl ?: "")
                    }
                )
            }
            liveItemList.value = work?.salePages.orEmpty().filterNotNull().map {
                val price = BigDecimal(it.price?.toString() ?: "0")
                val suggestPrice = BigDecimal(it.suggestPrice?.toString() ?: "0")
                CmsProductMapper(
                    it.salePageId ?: 0, it.title ?: "", listOfNotNull(it.picUrl), it.picUrl ?: "", price, suggestPrice,
                    false, true, suggestPrice.compareTo(price) != 0, false
                )
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        } finally {
            liveWaitingSettingValue.value = false
        }
    }

    /** Makes the short link for [parameters] and opens the share chooser with it. */
    suspend fun loadShareLink(parameters: DynamicLinkParameters) {
        val link = ShortLinkService.createShortLink(parameters)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        AppContextHolder.getContext()
            .startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
