package com.torlanix.data.model.locationwizard

/** The member info reply of the reward point page: its return code and the CRM member. */
data class LocationWizardMemberInfoRoot(
    val returnCode: String? = null,
    val crmMemberInfo: CrmMemberInfo = CrmMemberInfo(),
) {
    /** The CRM member: cellphone and member code. */
    data class CrmMemberInfo(
        val memberCellPhone: String? = null,
        val memberCode: String? = null,
    )
}
