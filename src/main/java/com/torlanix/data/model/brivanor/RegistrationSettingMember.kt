package com.torlanix.data.model.brivanor

/**
 * The member as the registration setting (joining the member card while checking out) sees it:
 * the card to join ([vipShopMemberCardId]), the member's status ([statusTypeDef]: Normal, Vip,
 * LocationVip) and the shop's registration setting.
 */
class RegistrationSettingMember(
    val vipShopMemberCardId: Int = 0,
    val statusTypeDef: String? = null,
    val registrationSettingEntity: RegistrationSettingEntity? = null,
) {

    /**
     * The shop's registration setting: whether members bind through a third party, and whether
     * the form shows the opt-in checkbox and ticks it at first.
     */
    class RegistrationSettingEntity(
        val isEnableThirdPartyBindMember: Boolean = false,
        val isEnableOptIn: Boolean = false,
        val isOptInDefaultChecked: Boolean = false,
    )
}
