package memberitem;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.CrmShopMemberCardData;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.brivanor.VipMemberData;
import com.torlanix.data.model.brivanor.VipShopMemberCard;

/**
 * The member card row of the member zone: name, member info and card, point balance, display
 * settings and stickers; CRM tier and card only for location VIPs. hasLoaded tells whether any
 * load has finished yet. The card holder reads some parts under its own names (memberInfo,
 * settings, balance, memberTier, tierState, isCrm).
 */
public class MemberCardData {
    private String name;
    private VipMemberData.VipMemberInfo vipMemberInfo;
    private VipShopMemberCard vipShopMemberCard;
    private TotalBalancePointData totalBalancePoint;
    private VIPMemberDisplaySettingsData displaySettings;
    private VipMemberData.StickerPointInfo stickerPointInfo;
    private CrmMemberTier crmMemberTier;
    private CrmShopMemberCardData crmShopMemberCard;
    private boolean locationVip;
    private boolean hasLoaded;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public VipMemberData.VipMemberInfo getVipMemberInfo() { return vipMemberInfo; }
    public void setVipMemberInfo(VipMemberData.VipMemberInfo vipMemberInfo) { this.vipMemberInfo = vipMemberInfo; }

    public VipShopMemberCard getVipShopMemberCard() { return vipShopMemberCard; }
    public void setVipShopMemberCard(VipShopMemberCard vipShopMemberCard) { this.vipShopMemberCard = vipShopMemberCard; }

    public TotalBalancePointData getTotalBalancePoint() { return totalBalancePoint; }
    public void setTotalBalancePoint(TotalBalancePointData totalBalancePoint) { this.totalBalancePoint = totalBalancePoint; }

    public VIPMemberDisplaySettingsData getDisplaySettings() { return displaySettings; }
    public void setDisplaySettings(VIPMemberDisplaySettingsData displaySettings) { this.displaySettings = displaySettings; }

    public VipMemberData.StickerPointInfo getStickerPointInfo() { return stickerPointInfo; }
    public void setStickerPointInfo(VipMemberData.StickerPointInfo stickerPointInfo) { this.stickerPointInfo = stickerPointInfo; }

    public CrmMemberTier getCrmMemberTier() { return crmMemberTier; }
    public void setCrmMemberTier(CrmMemberTier crmMemberTier) { this.crmMemberTier = crmMemberTier; }

    public CrmShopMemberCardData getCrmShopMemberCard() { return crmShopMemberCard; }
    public void setCrmShopMemberCard(CrmShopMemberCardData crmShopMemberCard) { this.crmShopMemberCard = crmShopMemberCard; }

    public boolean isLocationVip() { return locationVip; }
    public void setLocationVip(boolean locationVip) { this.locationVip = locationVip; }

    public boolean getHasLoaded() { return hasLoaded; }
    public void setHasLoaded(boolean hasLoaded) { this.hasLoaded = hasLoaded; }

    /** The card holder's names for the parts above. */
    public VipMemberData.VipMemberInfo getMemberInfo() { return vipMemberInfo; }
    public VIPMemberDisplaySettingsData getSettings() { return displaySettings; }
    public TotalBalancePointData getBalance() { return totalBalancePoint; }
    public CrmMemberTier getMemberTier() { return crmMemberTier; }
    public CrmShopMemberCardData getTierState() { return crmShopMemberCard; }
    public boolean isCrm() { return locationVip; }

    /** Whether the member has an e-invoice carrier code, whose barcode Taiwan shops show. */
    public boolean isBarcodeAvailable() {
        return vipMemberInfo != null && vipMemberInfo.getCarrierCode() != null
                && !vipMemberInfo.getCarrierCode().trim().isEmpty();
    }
}
