package invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import app.api.WebApiClient
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import logging.ErrorLogger

/**
 * The invite-code page's data: the member's invite code and share link and the running invite
 * promotion, fetched once per [fetchInviteCodeInfo]; [showProgress] is on while a fetch runs.
 */
class InviteCodeViewModel : ViewModel() {

    val showProgress = MutableLiveData<Boolean>()

    /** The progress flag as the page's progress bar observes it. */
    val progressTrigger: LiveData<Boolean> = showProgress

    val inviteCode = MutableLiveData<String>()

    val inviteUrl = MutableLiveData<String>()

    val promotionInfo = MutableLiveData<InvitePromoCodeResponse.InvitePromotion?>()

    /** Whether there is a running invite promotion; the page shows its empty view otherwise. */
    val hasPromotion: LiveData<Boolean> = Transformations.map(promotionInfo) { it != null }

    /** Loads the invite code data for the current period and publishes it; failures are logged. */
    suspend fun fetchInviteCodeInfo() {
        try {
            val now = System.currentTimeMillis()
            val data = WebApiClient.getInvitePromoCode(now, now).data
            inviteCode.postValue(data?.inviteCode ?: "")
            inviteUrl.postValue(data?.inviteUrl ?: "")
            promotionInfo.postValue(data?.promotion)
        } catch (e: Exception) {
            ErrorLogger.log(e)
            promotionInfo.postValue(null)
        } finally {
            showProgress.postValue(false)
        }
    }
}
