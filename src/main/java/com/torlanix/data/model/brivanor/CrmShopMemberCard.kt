package com.torlanix.data.model.brivanor

/** The CRM shop member card reply; its Data holds the shop's member cards. */
class CrmShopMemberCard(
    @JvmField var Data: CrmShopMemberCardData = CrmShopMemberCardData(),
)
