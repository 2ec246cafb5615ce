package com.torlanix.data.model.promotion.v2;

import java.math.BigDecimal;

/**
 * A sale page listed under a promotion: title, picture (scheme-relative URL), prices, and its
 * sold-out state with the action offered then.
 */
public class PromoteTelreMex {
    private String Title;
    private String SalePageImageUrl;
    private BigDecimal Price;
    private BigDecimal SuggestPrice;
    private boolean IsSoldOut;
    private String SoldOutActionType;

    public String getTitle() {
        return Title;
    }

    public String getSalePageImageUrl() {
        return SalePageImageUrl;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public BigDecimal getSuggestPrice() {
        return SuggestPrice;
    }

    public boolean isSoldOut() {
        return IsSoldOut;
    }

    public String getSoldOutActionType() {
        return SoldOutActionType;
    }
}
