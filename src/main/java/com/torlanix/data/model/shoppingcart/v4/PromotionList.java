package com.torlanix.data.model.shoppingcart.v4;

/**
 * A promotion applied to the cart: its condition and discount types, whether the cart meets the
 * condition, whether its free gift is sold out, and the condition / discount titles.
 */
public class PromotionList {
    private int PromotionId;
    private String PromotionConditionTypeDef;
    private String PromotionConditionDiscountTypeDef;
    private Boolean IsPromotionMatchCondition;
    private Boolean IsPromotionFreeGiftSoldOut;
    private String ConditionTitle;
    private String DiscountTitle;

    public int getPromotionId() {
        return PromotionId;
    }

    public String getPromotionConditionTypeDef() {
        return PromotionConditionTypeDef;
    }

    public String getPromotionConditionDiscountTypeDef() {
        return PromotionConditionDiscountTypeDef;
    }

    public Boolean isPromotionMatchCondition() {
        return IsPromotionMatchCondition;
    }

    public Boolean isPromotionFreeGiftSoldOut() {
        return IsPromotionFreeGiftSoldOut;
    }

    public String getConditionTitle() {
        return ConditionTitle;
    }

    public String getDiscountTitle() {
        return DiscountTitle;
    }
}
