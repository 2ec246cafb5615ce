package com.torlanix.data.model.brivanor

/** The CRM member tier reply; its Data is the member's tier. */
class CrmMemberTierData(
    @JvmField var Data: CrmMemberTier = CrmMemberTier(),
)
