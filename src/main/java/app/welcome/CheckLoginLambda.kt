/*
 * Runs the login check on the event buffer's dispatcher. It first asks the repository for the
 * login status and logs out on "Logout", then stops if FeatureFlags2 reports no login. A
 * member-data refresh runs only when the member code or a required phone number is missing. On
 * return codes API0001 or API0003 the refresh saves ids, name, gender and outer id, and for any
 * return code it then loads and saves the member items. Last, every logged-in path copies the
 * stored profile fields into the analytics tracker and calls syncMemberInfo.
 */
package app.welcome

import app.analytics.AnalyticsTracker
import u1.FeatureFlags2
import app.coroutine.AsyncLauncher
import app.event.IdManager
import app.fragment.AsyncCollector
import app.member.store.MemberItemSaver
import app.modules.ModuleRegistry
import returncode.ReturnCode2
import settings.AppSettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.thirdpartysdk.ThirdPartySdk

/**
 * Checks the login status, refreshes the member data when needed and syncs the member profile to analytics.
 */
class CheckLoginLambda(
    /**
     * Outer class instance
     */
    private val scope: WelcomePageViewModel2,
) : (AsyncCollector) -> Unit {

    override fun invoke(collectedAsync: AsyncCollector) {
        AsyncLauncher.launchWith(collectedAsync, scope.eventBuffer.dispatcher) {
            // Not logged in, log out
            val updateVersionResponse = scope.repo.loadLoginStatus()
            // The match is on the exact string. The logout call comes before the isLoggedIn check
            // below.
            if (updateVersionResponse == "Logout") {
                ModuleRegistry.getConfigModule().getSession().logout()
            }

            // not logged in ?
            if (!FeatureFlags2.isLoggedIn()) {
                return@launchWith
            }

            // no member code, or a required phone number is missing
            val needUpdateMemberDataForPia = IdManager().memberCode == "" ||
                    AppSettings.isPhoneRequired() &&
                    AppSettings.getDefaultPhone().isEmpty() ||
                    ThirdPartySdk.isEnabled() &&
                    scope.repo.memberPreferences.cellphone
                        .isEmpty()
            // Because && binds tighter than ||, the flag is true when the member code is "", or a
            // phone is required and the default phone is empty, or the third-party SDK is enabled
            // and the stored cellphone is empty. For example, with code "ABC", no phone required,
            // SDK enabled and cellphone "", the refresh runs. The double negation equals the flag
            // itself.
            if (!(!needUpdateMemberDataForPia)) {
                val vipMemberDataResponse: VipMemberDataRoot = scope.repo.loadMemberData()

                // Any other return code skips every save in this block, but the item load below
                // still runs.
                if (ReturnCode2.API0001.toString() == vipMemberDataResponse.returnCode ||
                    ReturnCode2.API0003.toString() == vipMemberDataResponse.returnCode
                ) {
                    val idManager = IdManager()
                    if (null != vipMemberDataResponse.datum && null != vipMemberDataResponse.datum.vipMember) {
                        val memberId = vipMemberDataResponse.datum.vipMember.memberId
                        // The preferences are initialized on demand before the editor is taken
                        // from them.
                        if (idManager.preferences == null) {
                            idManager.init()
                        }
                        val editor = idManager.preferences.edit()
                        editor.putLong("com.login.member.member.id", memberId)
                        // The apply call writes in the background, unlike the commit calls used
                        // elsewhere.
                        editor.apply()
                    }

                    if (null != vipMemberDataResponse.datum && null != vipMemberDataResponse.datum.memberCode) {
                        idManager.saveMemberCode(vipMemberDataResponse.datum.memberCode)
                    }

                    if (null != vipMemberDataResponse.datum && null != vipMemberDataResponse.datum.vipShopMemberCard) {
                        idManager.saveCardId(vipMemberDataResponse.datum.vipShopMemberCard.id)
                    }

                    scope.repo.memberPreferences.saveFullName(
                        if (null != vipMemberDataResponse.datum &&
                            null != vipMemberDataResponse.datum.vipMemberInfo
                        ) {
                            vipMemberDataResponse.datum.vipMemberInfo.fullName
                        } else {
                            // A missing info block saves a null full name and a gender of 0.
                            null
                        }
                    )
                    scope.repo.memberPreferences.saveGender(
                        if (null != vipMemberDataResponse.datum &&
                            null != vipMemberDataResponse.datum.vipMemberInfo
                        ) {
                            vipMemberDataResponse.datum.vipMemberInfo.gender
                        } else {
                            0
                        }
                    )
                    AppSettings.setOuterId(
                        if (null != vipMemberDataResponse.datum && null != vipMemberDataResponse.datum.vipMember) {
                            // A missing member or a null outerId both store an empty string.
                            vipMemberDataResponse.datum.vipMember.outerId ?: ""
                        } else {
                            ""
                        }
                    )
                }

                // This load runs for every return code. When there is no member card, it is called
                // with id 0.
                val vipMemberItemData = scope.repo.loadMemberItems(
                    if (null != vipMemberDataResponse.datum && null != vipMemberDataResponse.datum.vipShopMemberCard) {
                        vipMemberDataResponse.datum.vipShopMemberCard.id
                    } else {
                        0
                    }
                )

                val vipMemberItemSaver = MemberItemSaver(scope.repo.context)
                vipMemberItemSaver.saveMemberItems(vipMemberItemData)
            }

            val analytics = AnalyticsTracker.getInstance()

            // Sync the stored member profile to analytics
            val idManager = IdManager()
            val memberPrefs = scope.repo.memberPreferences
            analytics.memberProfile?.setMemberId(idManager.memberCode)
            analytics.memberProfile
                ?.setFullName(
                    memberPrefs.preferences.getString(
                        "com.login.member.fullname",
                        ""
                    )
                )
            // Gender is read as a Long with -1 as the default. setGender, setBirthday and
            // setCountryAndPhone are called on the tracker itself, so they run even when
            // memberProfile is null and the profile setters are skipped.
            analytics
                .setGender(
                    memberPrefs.preferences.getLong(
                        "com.login.member.gender",
                        -1
                    )
                )
            analytics.memberProfile?.setFirstName(
                memberPrefs.preferences.getString(
                    "com.login.member.first.name",
                    ""
                )
            )
            analytics.memberProfile
                ?.setLastName(
                    memberPrefs.preferences
                        .getString("com.login.member.last.name", "")
                )
            analytics.memberProfile
                ?.setEmail(
                    memberPrefs.preferences
                        .getString("com.login.member.email", "")
                )
            analytics
                .setBirthday(
                    memberPrefs.preferences
                        .getString("com.login.member.birthday", "")
                )
            analytics
                .setCountryAndPhone(
                    memberPrefs.preferences.getString("com.login.member.country.code", ""),
                    memberPrefs.cellphone
                )

            // The email and cellphone already set above are passed again, together with the
            // context.
            analytics.syncMemberInfo(
                scope.repo.context,
                memberPrefs.preferences.getString("com.login.member.email", ""),
                memberPrefs.cellphone
            )
        }
    }
}
