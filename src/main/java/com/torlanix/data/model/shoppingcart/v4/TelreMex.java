package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;
import java.util.List;

/**
 * One sale page (product line) in the shopping cart, as the cart API sends it: ids, title, the
 * chosen SKU and its property text, quantity and prices, its gifts and a points-pay pairing.
 */
public class TelreMex {
    private Integer SalePageId;
    private Integer SaleProductSKUId;
    private Integer SalePageGroupSeq;
    private String SaleProductSkuOuterId;
    private String Title;
    private String SKUPropertyDisplay;
    private Integer Qty;
    private BigDecimal Price;
    private BigDecimal TotalPrice;
    private BigDecimal TotalPayment;
    private BigDecimal AveragePayment;
    private List<SalePageGift> SalePageGiftList;
    private boolean IsPointsPayPair;
    private PointsPayPair PointsPayPair;

    public Integer getSalePageId() {
        return SalePageId;
    }

    public Integer getSaleProductSKUId() {
        return SaleProductSKUId;
    }

    public Integer getSalePageGroupSeq() {
        return SalePageGroupSeq;
    }

    public String getSaleProductSkuOuterId() {
        return SaleProductSkuOuterId;
    }

    public String getTitle() {
        return Title;
    }

    public String getSKUPropertyDisplay() {
        return SKUPropertyDisplay;
    }

    public Integer getQty() {
        return Qty;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public BigDecimal getTotalPrice() {
        return TotalPrice;
    }

    public BigDecimal getTotalPayment() {
        return TotalPayment;
    }

    public BigDecimal getAveragePayment() {
        return AveragePayment;
    }

    public List<SalePageGift> getSalePageGiftList() {
        return SalePageGiftList;
    }

    public boolean isPointsPayPair() {
        return IsPointsPayPair;
    }

    public PointsPayPair getPointsPayPair() {
        return PointsPayPair;
    }

    /**
     * A gift that comes with the sale page.
     */
    public static class SalePageGift {
        private String Title;
        private Integer SellingQty;

        public String getTitle() {
            return Title;
        }

        public Integer getSellingQty() {
            return SellingQty;
        }
    }

    /**
     * The points-pay option the item is bought with.
     */
    public static class PointsPayPair {
        private int PointsPayId;

        public int getPointsPayId() {
            return PointsPayId;
        }
    }
}
