package invitedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.WebApiClient
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse.InvitePromoCodeDetail

/**
 * The invite promotion detail page's data: [promotion] is the running invite promotion's detail
 * when it is the one the page was opened for, null otherwise.
 */
class InviteCodeDetailViewModel : ViewModel() {

    private val detail = MutableLiveData<InvitePromoCodeDetail?>()
    val promotion: LiveData<InvitePromoCodeDetail?> = detail

    /**
     * Loads the detail of the invite promotion running now. A failed load, or a running promotion
     * other than [promotionEngineId], shows nothing. Runs on the main thread (viewModelScope).
     */
    suspend fun fetchPromotionDetail(promotionEngineId: Long) {
        val now = System.currentTimeMillis()
        val data = runCatching { WebApiClient.getInvitePromoCodeDetail(now, now).Data }.getOrNull()
        detail.value = data?.takeIf { it.PromotionEngineId == promotionEngineId }
    }
}
