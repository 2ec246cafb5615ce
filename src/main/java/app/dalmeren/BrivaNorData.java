/*
 * Pairs an item kind with optional member data: the kind is chosen when an instance is built,
 * while the data fields start null and are assigned directly by callers, so a reader must check
 * which of them were set.
 */
package app.dalmeren;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.ArrayList;

public class BrivaNorData {

    public enum BrivaNorItemType {
        LoyaltyPoint,
        CouponPointExchange,
        NonVIPOpenCard,
        OpenCard,
        Birthday,
        RewardPoint,
        RegularOrder,
        MemberInfo,
        DrateRa,
        LevelDescription,
        ShopQA,
        LocationBook,
        Invoice,
        CreditCardCommon,
        ChangePassword,
        VipMemberDisplayLink,
        CosmedVipMemberDisplayLink,
        VipMemberOtherInfo,
        Logout,
        MemberRight,
        Question,
        DeleteAccountEntry
    }
    /**
     * The kind is the only value set here; it can be replaced later because itemType is public and
     * not final.
     */
    public BrivaNorData(BrivaNorItemType type) {
        this.itemType = type;
    }

    public VipMemberDataRoot memberData;
    public VipMemberDisplayLinkData displayLink;
    public ArrayList<MemberConsumeInfo> consumeInfoList;
    public CrmMemberTier tier;
    public BrivaNorItemType itemType;
}
