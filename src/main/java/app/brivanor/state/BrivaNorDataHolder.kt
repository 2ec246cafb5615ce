package app.brivanor.state

import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.discount.PromotionDiscount

/**
 * Everything the member zone shows, as last loaded from the server or from the saved copies.
 * vipMemberDataRoot is null until member data has loaded; the other parts start empty.
 */
class BrivaNorDataHolder {
    /** The loaded member data root; null before the first load (a field: Java listeners read it). */
    @JvmField var data: VipMemberDataRoot? = null

    /** The same as [data], by the name the loaders and the list use. */
    var vipMemberDataRoot: VipMemberDataRoot?
        get() = data
        set(value) {
            data = value
        }

    @JvmField var crmMemberTierData: CrmMemberTierData = CrmMemberTierData()
    @JvmField var crmShopMemberCard: CrmShopMemberCard = CrmShopMemberCard()
    @JvmField var vipMemberDisplayLink: VipMemberDisplayLink = VipMemberDisplayLink()
    @JvmField var vipMemberDisplaySettings: VIPMemberDisplaySettings = VIPMemberDisplaySettings()
    @JvmField var openCardPresentStatus: PresentStatus = PresentStatus()
    @JvmField var nonVipOpenCardPresentStatus: PresentStatus = PresentStatus()
    @JvmField var birthdayPresentStatus: PresentStatus = PresentStatus()
    @JvmField var shippingStatus: ShippingStatus = ShippingStatus()
    @JvmField var fullCostGift: FullCostGift? = null
    @JvmField var totalBalancePoint: TotalBalancePointData? = null
    @JvmField var crmMemberPromotion: PromotionDiscount? = null
    @JvmField var brivaNorSettings: BrivanorSettingListReturnCode? = null

    /** The member's data; throws before member data has loaded. */
    val vipMemberData: VipMemberData
        get() = vipMemberDataRoot!!.datum

    /** The member's full name, empty when it isn't known. */
    val memberName: String
        get() = vipMemberDataRoot?.datum?.vipMemberInfo?.fullName ?: ""
}
