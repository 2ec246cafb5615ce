package invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.WebApiClient
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse.InvitePromoCode

/**
 * The invite-code page's state: the running invite promotion (none: [hasPromotion] false), the
 * member's invite code and invite link, and whether the page is loading.
 */
class InviteCodeViewModel : ViewModel() {

    /** Set true when a load starts; the page shows its progress bar while it is true. */
    val showProgress = MutableLiveData<Boolean>()
    val progressTrigger: LiveData<Boolean> = showProgress

    private val promotion = MutableLiveData<Boolean>()
    val hasPromotion: LiveData<Boolean> = promotion

    private val code = MutableLiveData<String?>()
    val inviteCode: LiveData<String?> = code

    private val url = MutableLiveData<String?>()
    val inviteUrl: LiveData<String?> = url

    private val info = MutableLiveData<InvitePromoCode?>()
    val promotionInfo: LiveData<InvitePromoCode?> = info

    /**
     * Loads the invite promotion running now. A failed load counts as no promotion. Runs on the
     * main thread (viewModelScope), so the values are set directly.
     */
    suspend fun fetchInviteCodeInfo() {
        val now = System.currentTimeMillis()
        val data = runCatching { WebApiClient.getInvitePromoCode(now, now).Data }.getOrNull()
        promotion.value = data != null
        info.value = data
        code.value = data?.InviteCode
        url.value = data?.InviteUrl
        showProgress.value = false
    }
}
