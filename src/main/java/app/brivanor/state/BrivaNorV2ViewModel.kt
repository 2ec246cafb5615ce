package app.brivanor.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.WebApiClient
import app.member.store.MemberPreferences
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.retrofit.TorlaNixApiClient
import error.DisplayCodeType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import settings.AppSettings

/**
 * The member zone's data: loads every part from the server into brivaNorDataHolder, saves each
 * part through dataSaver for offline use, then publishes the holder on memberDataLiveData. The
 * tier, link and settings parts are published on their own streams too; a failed load is
 * published on errorLiveData instead.
 */
class BrivaNorV2ViewModel(val brivaNorHelper: MemberPreferences) : ViewModel() {

    val brivaNorDataHolder = BrivaNorDataHolder()
    val dataSaver = BrivaNorDataSaver()
    val brivaNorApi = BrivaNorApi()

    val memberDataLiveData = MutableLiveData<BrivaNorDataHolder>()
    val memberTierLiveData = MutableLiveData<CrmMemberTierData>()
    val displayLinkLiveData = MutableLiveData<VipMemberDisplayLink>()
    val settingsLiveData = MutableLiveData<VIPMemberDisplaySettings>()
    val errorLiveData = MutableLiveData<Throwable>()

    /** Location VIP members also get their CRM tier (and the card shows it). */
    fun isVipMember(): Boolean = brivaNorHelper.isLocationVip

    fun fetchBrivaNorData() {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { load() }
                memberTierLiveData.value = brivaNorDataHolder.crmMemberTierData
                displayLinkLiveData.value = brivaNorDataHolder.vipMemberDisplayLink
                settingsLiveData.value = brivaNorDataHolder.vipMemberDisplaySettings
                memberDataLiveData.value = brivaNorDataHolder
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorLiveData.value = e
            }
        }
    }

    private suspend fun load() {
        val holder = brivaNorDataHolder
        val shopId = AppSettings.getShopId()
        val api = WebApiClient.webApiService

        // Saving the member data also stores the member type that isVipMember reads.
        val root = TorlaNixApiClient.getVipInfo(shopId, true).blockingFirst()
        brivaNorHelper.saveMemberData(root)
        holder.vipMemberDataRoot = root

        holder.vipMemberDisplaySettings = TorlaNixApiClient.getVipMemberDisplaySettings(shopId).blockingFirst()
        save("vipmemberdisplaysettings", holder.vipMemberDisplaySettings)
        // The link, the present statuses and the CRM member card (setCardDataAndMapToCrm keeps them).
        setCardDataAndMapToCrm(api.getVipMemberDisplayLink(shopId).bodyOrThrow())
            .collect { holder.crmShopMemberCard = it }
        holder.shippingStatus = api.getShippingStatus(shopId).bodyOrThrow()
        save("shippingstatus", holder.shippingStatus)
        holder.fullCostGift = api.getFullCostGift(shopId).bodyOrThrow()
        save("fullcostgift", holder.fullCostGift)
        holder.totalBalancePoint = api.getTotalBalancePoint(shopId).bodyOrThrow()
        save("totalbalancepoint", holder.totalBalancePoint)
        holder.brivaNorSettings = api.getMemberZoneSettings(shopId).bodyOrThrow()
        save("memberzonesettings", holder.brivaNorSettings)
        if (isVipMember()) {
            holder.crmMemberTierData = api.getCrmMemberTier(shopId).bodyOrThrow()
        }
        save("crmmembertierdata", holder.crmMemberTierData)
        save("crmshopmembercard", holder.crmShopMemberCard)
    }

    /** A failed member zone call as the display code its category and number make (ApiServer004). */
    fun displayCodeException(category: DisplayCodeType.Category, code: String): Throwable =
        DisplayCodeException(category.name + code)

    private fun save(name: String, value: Any?) {
        dataSaver.saveJson("com.torlanix.brivanor.v2.memberzonedatasaver.$name", value)
    }

    private fun <T> Response<T>.bodyOrThrow(): T {
        if (!isSuccessful) throw IllegalStateException("HTTP ${code()} for ${raw().request.url}")
        return body()!!
    }
}
