package app.brivanor.state

import com.torlanix.brivanor.BrivaNorLevel
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.RegistrationSettingMember

/**
 * Reads a member's status (VipMember.statusTypeDef): VIP and location VIP members have filled in
 * their member data; any other status (a normal member, or none) still misses it. Also tells
 * whether a CRM tier is permanent.
 */
object BrivaNorStatusChecker {

    @JvmStatic
    fun isVipStatus(status: String?): Boolean =
        BrivaNorLevel.Vip.getName().equals(status, ignoreCase = true) ||
            BrivaNorLevel.LocationVip.getName().equals(status, ignoreCase = true)

    @JvmStatic
    fun isMissingData(status: String?): Boolean = !isVipStatus(status)

    /**
     * A tier is permanent when the shop's card of its level has nothing to renew; a level missing
     * from the shop's cards is not.
     */
    @JvmStatic
    fun isPermanent(tier: CrmMemberTier, cards: CrmShopMemberCardData?): Boolean {
        val card = cards?.MemberCardList?.firstOrNull { it.Level == tier.MemberCardLevel } ?: return false
        return card.RenewConditionList.isNullOrEmpty()
    }

    /** The same check under the name the member level page calls. */
    @JvmStatic
    fun isPermanentCard(tier: CrmMemberTier, cards: CrmShopMemberCardData?): Boolean = isPermanent(tier, cards)

    /** A registration member still missing member data must save the form through the setting. */
    @JvmStatic
    fun isRegistrationSaveRequired(member: RegistrationSettingMember?): Boolean =
        member != null && isMissingData(member.statusTypeDef)

    /** The form shows the opt-in checkbox when the shop's registration setting asks for it. */
    @JvmStatic
    fun shouldShowRegistrationCheckbox(member: RegistrationSettingMember?): Boolean =
        member?.registrationSettingEntity?.isEnableOptIn == true

    /** Whether the opt-in checkbox starts ticked. */
    @JvmStatic
    fun isRegistrationChecked(member: RegistrationSettingMember?): Boolean =
        member?.registrationSettingEntity?.isOptInDefaultChecked == true
}
