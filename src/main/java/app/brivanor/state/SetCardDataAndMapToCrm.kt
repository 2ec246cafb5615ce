/*
 * Stores a fetched VIP display link, then builds three present-status flows and a CRM card flow on
 * top of it. The link goes into the data holder and is saved as JSON before any flow is built.
 * Each present-status flow either calls the API or emits an empty PresentStatus, depending on the
 * member module type and on whether the VIP status type is missing data. For each combined value,
 * the statuses are written to the holder and saved, then flatMapFlow switches to the CRM card
 * request or an empty card.
 */
package app.brivanor.state

import android.content.SharedPreferences
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.brivanor.v2.viewholder.PresentStatusWrapper
import config.AppConfig
import coroutines.flatMapFlow
import error.DisplayCodeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import modules.MemberModuleType
import settings.AppSettings
import shop.ShopMain
import app.util.DateFormatter

suspend fun BrivaNorV2ViewModel.setCardDataAndMapToCrm(apiResult: VipMemberDisplayLink): Flow<CrmShopMemberCard> {
    // 1. Update data holder and save display link
    brivaNorDataHolder.vipMemberDisplayLink = apiResult
    LocalDataSaver.saveString(
        dataSaver,
        "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink",
        AppConfig.gson.toJson(apiResult)
    )

    val memberModuleSetting = AppSettings.StringResolver

    // 2. Fetch non-vip present status
    val nonVipFlow = if (memberModuleSetting.isMemberModule(MemberModuleType.LocationMember) ||
        (memberModuleSetting.isMemberModule(MemberModuleType.MemberModule) &&
            BrivaNorStatusChecker.isMissingData(brivaNorDataHolder.vipMemberData.vipMember?.statusTypeDef))
    ) {
        // Requested for LocationMember, or for MemberModule only when the VIP status type is
        // missing data. A failure is rethrown as display code "004", so each request can be told
        // apart by its code (004 to 007).
        brivaNorApi.getNonVIPOpenCardPresentStatus(
            memberModuleSetting.getShopId(),
            DateFormatter.getAppVersionName()
        ).catch { throw displayCodeException(DisplayCodeType.Category.ApiServer, "004") }
    } else {
        // The fallback emits one empty PresentStatus because combine emits nothing until every
        // source has emitted at least once.
        flow { emit(PresentStatus()) }
    }

    // 3. Fetch open card present status
    val openCardFlow = if (memberModuleSetting.isMemberModule(MemberModuleType.LocationMember) ||
        (memberModuleSetting.isMemberModule(MemberModuleType.MemberModule) &&
            !BrivaNorStatusChecker.isMissingData(brivaNorDataHolder.vipMemberData.vipMember?.statusTypeDef))
    ) {
        // Uses the opposite missing-data test. Under MemberModule with missing data, only the
        // non-VIP status is fetched; with data present, only the open-card and birthday statuses
        // are. Under LocationMember, all three are fetched.
        brivaNorApi.getOpenCardPresentStatus(
            memberModuleSetting.getShopId(),
            DateFormatter.getAppVersionName()
        ).catch { throw displayCodeException(DisplayCodeType.Category.ApiServer, "005") }
    } else {
        flow { emit(PresentStatus()) }
    }

    // 4. Fetch birthday present status
    val birthdayFlow = if (memberModuleSetting.isMemberModule(MemberModuleType.LocationMember) ||
        (memberModuleSetting.isMemberModule(MemberModuleType.MemberModule) &&
            !BrivaNorStatusChecker.isMissingData(brivaNorDataHolder.vipMemberData.vipMember?.statusTypeDef))
    ) {
        brivaNorApi.getBirthdayPresentStatus(
            memberModuleSetting.getShopId(),
            DateFormatter.getAppVersionName()
        ).catch { throw displayCodeException(DisplayCodeType.Category.ApiServer, "006") }
    } else {
        flow { emit(PresentStatus()) }
    }

    // 5. Combine them
    return combine(nonVipFlow, openCardFlow, birthdayFlow) { nonVip, open, birthday ->
        PresentStatusWrapper().also {
            // The wrapper carries the three statuses into flatMapFlow, so they can be cached
            // before the CRM step.
            it.nonVipStatus = nonVip
            it.openStatus = open
            it.birthdayStatus = birthday
        }
    }.flatMapFlow {
        // write back to dataholder and local data saver
        brivaNorDataHolder.nonVipOpenCardPresentStatus = it.nonVipStatus
        brivaNorDataHolder.openCardPresentStatus = it.openStatus
        brivaNorDataHolder.birthdayPresentStatus = it.birthdayStatus

        LocalDataSaver.saveString(
            dataSaver,
            "com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus",
            AppConfig.gson.toJson(it.nonVipStatus)
        )
        LocalDataSaver.saveString(
            dataSaver,
            "com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus",
            AppConfig.gson.toJson(it.openStatus)
        )
        // The birthday status is written straight through the SharedPreferences editor, not
        // through LocalDataSaver. apply() commits asynchronously.
        val birthdayJson = AppConfig.gson.toJson(it.birthdayStatus)
        val editor: SharedPreferences.Editor = dataSaver.getSharedPreferences().edit()
        editor.putString("com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus", birthdayJson)
        editor.apply()

        // 6. Fetch CRM shop card info if enabled
        if (!ShopMain.isCrmEnabled()) {
            // When CRM is disabled, an empty card is emitted so callers still receive one value
            // per combined status set.
            flow { emit(CrmShopMemberCard()) }
        } else {
            // The shop id is read again from AppSettings.StringResolver, the same resolver as
            // memberModuleSetting. Failures map to display code "007".
            brivaNorApi.getCrmShopMemberCardInfo(AppSettings.StringResolver.getShopId())
                .catch { throw displayCodeException(DisplayCodeType.Category.ApiServer, "007") }
        }
    }
}
