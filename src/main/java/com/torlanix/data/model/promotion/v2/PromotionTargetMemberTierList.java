package com.torlanix.data.model.promotion.v2;

/**
 * A member tier a promotion targets; its member card name is shown on the promotion row.
 */
public class PromotionTargetMemberTierList {
    private String CrmShopMemberCardName;

    public String getCrmShopMemberCardName() {
        return CrmShopMemberCardName;
    }
}
