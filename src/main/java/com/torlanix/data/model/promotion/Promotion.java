package com.torlanix.data.model.promotion;

/**
 * A shop promotion from the promotion list: its condition type, condition discount type and
 * target type (e.g. "Category").
 */
public class Promotion {
    public String PromotionConditionType;
    public String PromotionConditionDiscountType;
    public String PromotionTargetType;
}
