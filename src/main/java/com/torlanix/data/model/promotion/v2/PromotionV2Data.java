package com.torlanix.data.model.promotion.v2;

import java.util.List;

/**
 * A promotion as the v2 promotion list sends it: its type and discount type, the member tiers it
 * targets and whether some sale pages are excluded.
 */
public class PromotionV2Data {
    private String TypeDef;
    private String DiscountTypeDef;
    private List<PromotionTargetMemberTierList> PromotionTargetMemberTierList;
    private boolean HasExcludedSalePage;

    public String getTypeDef() {
        return TypeDef;
    }

    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    public List<PromotionTargetMemberTierList> getPromotionTargetMemberTierList() {
        return PromotionTargetMemberTierList;
    }

    public boolean isHasExcludedSalePage() {
        return HasExcludedSalePage;
    }
}
