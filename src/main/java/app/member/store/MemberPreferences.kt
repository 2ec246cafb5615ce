/*
 * Persists a logged-in member's data in the default preferences and mirrors parts of it into the
 * analytics tracker and app settings. saveMemberData stores the type, ids and member code, then
 * refreshes analytics and applies the name, gender and user id rules. After that it stores the
 * barcode and carrier data, saves the whole root as JSON in a separate file, and posts a badge
 * event. The properties read the same keys back, and MemberItemSaver reuses the single-field save
 * methods.
 */
package app.member.store

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.analytics.AnalyticsTracker
import config.AppConfig
import app.event.AppContextHolder
import app.event.IdManager
import app.event.StringRes2
import app.member.MemberDataSaver
import modules.MemberModuleType
import settings.AppSettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipShopMemberCard
import com.torlanix.event.SideBarBrivaNorBadgeEvent
import com.torlanix.brivanor.BrivaNorLevel
import com.torlanix.thirdpartysdk.ThirdPartyConfig
import de.greenrobot.event.EventBus

class MemberPreferences(var context: Context) : MemberDataSaver {

    /**
     * Every key in this class lives here except the JSON snapshot.
     */
    var preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Rejects null, empty and the literal text "null": for example, "abc" passes and "null" fails.
     */
    fun isValidValue(value: String?): Boolean {
        return value?.let { it.isNotEmpty() && "null" != it } ?: false
    }

    override fun saveMemberData(data: VipMemberDataRoot) {
        saveMemberType(data)
        // Inside apply the receiver is the new IdManager, so unqualified calls such as
        // setMemberCardId, initPreferences and setMemberCode resolve against it first. The card id
        // is set only when a member card exists.
        IdManager().apply {
            data.datum.vipShopMemberCard?.let { setMemberCardId(it.id) }
            val memberId = data.datum.vipMember.memberId
            if (preferences == null) {
                initPreferences()
            }
            val editor = preferences!!.edit()
            editor.putLong("com.login.member.member.id", memberId)
            editor.apply()
            setMemberCode(data.datum.memberCode)
        }
        AnalyticsTracker.getInstance().refreshMember(AppContextHolder.application)
        data.datum.vipMember?.let {
            // Names, gender and outer id are handled only when vipMember and its statusTypeDef are
            // non-null. Full name and gender also need vipMemberInfo.
            it.statusTypeDef?.let {
                data.datum.vipMemberInfo?.let {
                    saveFullName(data.datum.vipMemberInfo.fullName)
                    saveGender(data.datum.vipMemberInfo.gender)
                }
                val outerId = data.datum.vipMember.outerId
                // The outer id becomes the analytics user id only when it is valid, third-party
                // config is enabled and the id type is OuterID, compared ignoring case.
                if (isValidValue(outerId) && ThirdPartyConfig.isEnabled() &&
                    ThirdPartyConfig.userIdType.equals("OuterID", ignoreCase = true)
                ) {
                    AnalyticsTracker.getInstance().setUserId(outerId)
                }
                val appSettings = AppSettings.StringResolver
                // App settings are updated even for an invalid id: hasOuterId becomes false and a
                // null id is stored as an empty string.
                appSettings.hasOuterId = isValidValue(outerId)
                appSettings.setOuterId(outerId ?: "")
            }
        }
        // The two id-type checks exclude each other, so at most one setUserId call runs.
        if (ThirdPartyConfig.isEnabled() && ThirdPartyConfig.userIdType.equals("MemberCode", ignoreCase = true)) {
            AnalyticsTracker.getInstance().setUserId(data.datum.memberCode)
        }
        saveBarcode(data.datum.vipShopMemberCard)
        saveBarcodeType(data.datum.vipShopMemberCard)
        // A missing vipMemberInfo or carrier code stores an empty string.
        saveDrateRa(data.datum.vipMemberInfo?.carrierCode ?: "")

        // The whole root is serialized with Gson into its own preferences file, apart from the
        // default preferences.
        val jsonData = AppConfig.gson.toJson(data)
        AppContextHolder.appContext.getSharedPreferences(
            "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata",
            Context.MODE_PRIVATE
        ).edit()
            .putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot", jsonData)
            .apply()

        EventBus.getDefault().post(SideBarBrivaNorBadgeEvent())
    }

    /**
     * These getters read preferences on each access. barcode and cellphone turn null into an empty
     * string, while barcodeType and drateRa keep the nullable result.
     */
    val barcode: String
        get() = preferences.getString(
            "com.login.member.barcode",
            ""
        ) ?: ""

    val barcodeType: String?
        get() = preferences.getString(
            "com.login.member.barcodetype",
            ""
        )

    val drateRa: String?
        get() = preferences.getString("com.login.member.dratera", "")

    val cellphone: String
        get() = preferences.getString(
            "com.login.member.cellphone",
            ""
        ) ?: ""

    /**
     * The brivanor title is used when either member module is enabled.
     */
    val actionBarTitle: String
        get() {
            val appSettings = AppSettings.StringResolver
            return if (appSettings.isModuleEnabled(MemberModuleType.LocationMember) ||
                appSettings.isModuleEnabled(MemberModuleType.MemberModule)
            )
                context.getString(StringRes2.brivanor_actionbar_title)
            else
                context.getString(StringRes2.actionbar_title_brivanor)
        }

    fun getMemberType(): String = preferences.getString(
            "com.login.member.typedef",
            ""
        ) ?: ""

    val isLocationVip: Boolean
        get() = getMemberType().equals(BrivaNorLevel.LocationVip.getName(), ignoreCase = true)

    /**
     * Forwards to analytics only when both parts are non-empty: for example, ("886", "") sends
     * nothing. Nothing is stored here.
     */
    fun savePhone(areaCode: String?, phone: String?) {
        if (!areaCode.isNullOrEmpty() && !phone.isNullOrEmpty()) {
            AnalyticsTracker.getInstance().setPhone(areaCode, phone)
        }
    }

    fun saveBarcode(data: VipShopMemberCard?) {
        val editor = preferences.edit()
        // A null card or a null barcode overwrites the key with an empty string, so a previous
        // barcode does not remain.
        if (data != null && data.barcodeValue != null) {
            editor.putString(
                "com.login.member.barcode",
                data.barcodeValue
            )
        } else {
            editor.putString("com.login.member.barcode", "")
        }
        editor.apply()
    }

    fun saveBarcodeType(data: VipShopMemberCard?) {
        val editor = preferences.edit()
        if (data != null && data.barcodeTypeDef != null) {
            editor.putString(
                "com.login.member.barcodetype",
                data.barcodeTypeDef
            )
        } else {
            editor.putString("com.login.member.barcodetype", "")
        }
        editor.apply()
    }

    fun saveDrateRa(drateRa: String) {
        val editor = preferences.edit()
        if (drateRa.isNotEmpty()) {
            editor.putString(
                "com.login.member.dratera",
                drateRa
            )
        } else {
            editor.putString(
                "com.login.member.dratera",
                ""
            )
        }
        editor.apply()
    }

    fun saveFullName(fullName: String?) {
        val editor = preferences.edit()
        // A null or empty name clears the stored one and skips analytics.
        if (fullName != null && fullName.isNotEmpty()) {
            AnalyticsTracker.getInstance().memberProfile?.setFullName(fullName)
            editor.putString(
                "com.login.member.fullname",
                fullName
            )
        } else {
            editor.putString("com.login.member.fullname", "")
        }
        editor.apply()
    }

    fun saveGender(gender: Long) {
        val editor = preferences.edit()
        // Gender is always forwarded and stored, with no check on its value.
        AnalyticsTracker.getInstance().setGender(gender)
        editor.putLong("com.login.member.gender", gender)
        editor.apply()
    }

    fun saveMemberType(memberData: VipMemberDataRoot) {
        val editor = preferences.edit()
        // A null statusTypeDef clears the stored type to an empty string.
        if (memberData.datum.vipMember.statusTypeDef != null) {
            editor.putString(
                "com.login.member.typedef",
                memberData.datum.vipMember.statusTypeDef
            )
        } else {
            editor.putString("com.login.member.typedef", "")
        }
        editor.apply()
    }
}
