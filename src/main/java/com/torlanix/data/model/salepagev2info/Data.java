/*
 * Holds one sale page's info as plain public fields that MainInfoFiller writes and SalePageWrapper
 * reads. The no-argument constructor leaves texts empty, prices zero and lists empty, which is the
 * state SalePageWrapper.EMPTY exposes. The SalePageMainInfo constructor hands the whole copy to
 * MainInfoFiller.fill. It is Serializable because SalePageV2Info, which holds it, is written into
 * a Parcel as a Serializable.
 */
package com.torlanix.data.model.salepagev2info;

import app.salepage2.SalePageMainInfo;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageShippingType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The body of a sale page info reply: the page's texts, prices, pictures, SKUs, shipping and
 * pay ways, promotions, coupons and display switches. Read through {@link SalePageWrapper}.
 */
public class Data implements Serializable {
    public int id;
    public String title = "";
    public String shortDescription = "";
    public String subDescript = "";
    public int shopCategoryId;
    public String shopCategoryText = "";
    /**
     * These start at zero rather than null, so the price getters of SalePageWrapper return a
     * number even for an empty page. SalePageWrapper prefers the real-time price and suggest price
     * over these two whenever those are non-null.
     */
    public BigDecimal price = BigDecimal.ZERO;
    public BigDecimal suggestPrice = BigDecimal.ZERO;
    public BigDecimal minPrice = BigDecimal.ZERO;
    public BigDecimal maxPrice = BigDecimal.ZERO;
    public BigDecimal minSuggestPrice = BigDecimal.ZERO;
    public BigDecimal maxSuggestPrice = BigDecimal.ZERO;
    public String statusDef = "";
    public String salePageKindDef = "";
    public String soldOutActionType = "";
    /**
     * serviceType, purchaseExtraAmountThreshold, the three dates, freeShippingTag and the two
     * video URLs have no initializer. MainInfoFiller copies several of them through with no
     * fallback, so callers must allow null.
     */
    public String serviceType;
    public boolean hasSKU;
    public boolean isShareToBuy;
    /**
     * MainInfoFiller sets this from whether the page has any points-pay pairs, not from a flag of
     * its own.
     */
    public boolean isPointsPayProduct;
    public boolean isAPPOnlyPromotion;
    public boolean isPurchaseExtra;
    public BigDecimal purchaseExtraAmountThreshold;
    public boolean canOverseaShipping;
    public boolean isShowTelriNexList;
    public String telriNexListUri = "";
    public boolean isDisplayExcludeECouponDiscount;
    public boolean isShowSoldQty;
    public int soldQty;
    public boolean isShowStockQty;
    public boolean isEnableBookingPickupDate;
    public int prepareDays;
    public TorlanixDate availablePickupStartDateTime;
    public TorlanixDate availablePickupEndDateTime;
    public int locationId;
    public TorlanixDate sellingStartDateTime;
    public String freeShippingTag;
    public String firstScreenLeadingYoutubeURL;
    public String firstScreenTailingYoutubeURL;
    /**
     * The lists start empty, and MainInfoFiller replaces each one with a new list, mapping a
     * missing source list to an empty one.
     */
    public List<SalePageImage> imageList = new ArrayList<>();
    public List<SKUPropertySet> skuPropertySetList = new ArrayList<>();
    public List<MajorList> majorList = new ArrayList<>();
    public List<PointsPayPairs> pointsPayPairs = new ArrayList<>();
    public List<Promotion> promotions = new ArrayList<>();
    public List<SalePageGift> gifts = new ArrayList<>();
    public List<ECouponShopECoupon> eCoupons = new ArrayList<>();
    public List<String> payProfileTypeDefList = new ArrayList<>();
    public List<PayProfileType> payProfileTypeList = new ArrayList<>();
    public List<SalePageShippingType> shippingTypeList = new ArrayList<>();
    public List<Installment> installmentList = new ArrayList<>();

    public Data() {
    }

    /** The page built from the merged sale-page query info; null leaves every field at its default. */
    public Data(SalePageMainInfo mainInfo) {
        if (mainInfo != null) {
            MainInfoFiller.fill(this, mainInfo);
        }
    }

    public List<ECouponShopECoupon> geteCoupons() {
        return eCoupons;
    }
}
