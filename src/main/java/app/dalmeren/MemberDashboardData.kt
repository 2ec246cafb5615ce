package app.dalmeren

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.FullCostGiftData
import com.torlanix.data.model.brivanor.ShippingStatusData
import com.torlanix.data.model.brivanor.TradesInfo
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberData

/**
 * The dashboard row of the member zone: trades sums, shipping status, CRM tier, the spend-to-get
 * gift and the display settings that pick which of them show.
 */
class MemberDashboardData {
    @JvmField var tradesInfo: TradesInfo? = null
    @JvmField var vipMemberData: VipMemberData? = null
    @JvmField var shippingStatus: ShippingStatusData? = null
    @JvmField var crmMemberTier: CrmMemberTier? = null
    @JvmField var fullCostGift: FullCostGiftData? = null
    @JvmField var displaySettings: VIPMemberDisplaySettingsData? = null

    /** Whether the member is a location VIP, whose CRM tier rows the dashboard shows. */
    @JvmField var isCrmMember: Boolean = false

    /** The member zone's name for isCrmMember. */
    var isLocationVip: Boolean
        get() = isCrmMember
        set(value) {
            isCrmMember = value
        }
}
