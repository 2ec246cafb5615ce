/*
 * Wraps a SalePageV2Info and a SalePageRealTimeData and exposes the page through getters, most of
 * which read straight from the info's Data on each call. A getter therefore reflects later writes
 * to that Data, and lists come back as Data's own lists, not copies. Only getPrice and
 * getSuggestPrice consult the real-time data. Only getMainImageList, getPicURL, getProductType and
 * isHiddenSalePage derive a value. Both parts go into and come out of a Parcel as Serializable
 * objects, so both types must stay Serializable and the read order must match the write order.
 */
package com.torlanix.data.model.salepagev2info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepage.SalePageShippingType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A sale page as the screens read it: the page info and its real-time data. The real-time
 * price and suggest price win over the info's when present. Parcelable so it can travel in a
 * fragment's arguments.
 */
public class SalePageWrapper implements Parcelable {
    /** Stands for "no sale page" (a failed lookup). */
    public static final SalePageWrapper EMPTY = new SalePageWrapper(new SalePageV2Info());

    /**
     * Getters dereference this through data() without checks, so callers must pass a non-null info
     * whose data is non-null.
     */
    private final SalePageV2Info salePageInfo;
    /**
     * This is not checked for null either: getPrice and getSuggestPrice read its fields directly,
     * which is why the one-argument constructor passes SalePageRealTimeData.EMPTY rather than
     * null.
     */
    private final SalePageRealTimeData realTimeData;

    /**
     * Used when no real-time data is at hand; EMPTY is passed so the real-time field is never
     * null.
     */
    public SalePageWrapper(SalePageV2Info salePageInfo) {
        this(salePageInfo, SalePageRealTimeData.EMPTY);
    }

    public SalePageWrapper(SalePageV2Info salePageInfo, SalePageRealTimeData realTimeData) {
        this.salePageInfo = salePageInfo;
        this.realTimeData = realTimeData;
    }

    /**
     * Reads the two Serializable objects in the order writeToParcel wrote them; swapping them
     * would make the casts fail.
     */
    protected SalePageWrapper(Parcel in) {
        this.salePageInfo = (SalePageV2Info) in.readSerializable();
        this.realTimeData = (SalePageRealTimeData) in.readSerializable();
    }

    /**
     * Android looks this field up by name to rebuild the wrapper from a Parcel, e.g. from a
     * fragment's arguments, and it delegates to the Parcel constructor.
     */
    public static final Creator<SalePageWrapper> CREATOR = new Creator<SalePageWrapper>() {
        @Override
        public SalePageWrapper createFromParcel(Parcel in) {
            return new SalePageWrapper(in);
        }

        @Override
        public SalePageWrapper[] newArray(int size) {
            return new SalePageWrapper[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(salePageInfo);
        dest.writeSerializable(realTimeData);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public SalePageV2Info getSalePageInfo() {
        return salePageInfo;
    }

    private Data data() {
        return salePageInfo.data;
    }

    public int getSalePageId() {
        return data().id;
    }

    public String getTitle() {
        return data().title;
    }

    public String getShortDescription() {
        return data().shortDescription;
    }

    public String getSubDescript() {
        return data().subDescript;
    }

    public int getShopCategoryId() {
        return data().shopCategoryId;
    }

    public String getShopCategoryText() {
        return data().shopCategoryText;
    }

    public BigDecimal getPrice() {
        // The real-time value wins whenever it is non-null, even when it is zero. For example, a
        // real-time price of 0 with an info price of 500 returns 0, and a null real-time price
        // returns 500.
        return realTimeData.price != null ? realTimeData.price : data().price;
    }

    public BigDecimal getSuggestPrice() {
        return realTimeData.suggestPrice != null ? realTimeData.suggestPrice : data().suggestPrice;
    }

    public BigDecimal getMinPrice() {
        return data().minPrice;
    }

    public BigDecimal getMaxPrice() {
        return data().maxPrice;
    }

    public BigDecimal getMinSuggestPrice() {
        return data().minSuggestPrice;
    }

    public BigDecimal getMaxSuggestPrice() {
        return data().maxSuggestPrice;
    }

    public String getStatusDef() {
        return data().statusDef;
    }

    public boolean isHiddenSalePage() {
        // The match through SalePageKindDef.from is exact and case-sensitive, so "hidden" or an
        // empty kind counts as not hidden.
        return SalePageKindDef.from(data().salePageKindDef) == SalePageKindDef.Hidden;
    }

    public String getSoldOutActionType() {
        return data().soldOutActionType;
    }

    /** The service type (e.g. retail store) the page is sold under; may be null. */
    public String getServiceTye() {
        return data().serviceType;
    }

    public boolean hasSKU() {
        return data().hasSKU;
    }

    public boolean isShareToBuy() {
        return data().isShareToBuy;
    }

    public boolean isPointsPayProduct() {
        return data().isPointsPayProduct;
    }

    public boolean isAPPOnlyPromotion() {
        return data().isAPPOnlyPromotion;
    }

    public boolean getIsPurchaseExtra() {
        return data().isPurchaseExtra;
    }

    public BigDecimal getPurchaseExtraAmountThreshold() {
        return data().purchaseExtraAmountThreshold;
    }

    public boolean getCanOverseaShipping() {
        return data().canOverseaShipping;
    }

    public boolean isShowTelriNexList() {
        return data().isShowTelriNexList;
    }

    public String getTelriNexListUri() {
        return data().telriNexListUri;
    }

    public boolean isDisplayExcludeECouponDiscount() {
        return data().isDisplayExcludeECouponDiscount;
    }

    public boolean isShowSoldQty() {
        return data().isShowSoldQty;
    }

    public int getSoldQty() {
        return data().soldQty;
    }

    public boolean isShowStockQty() {
        return data().isShowStockQty;
    }

    public boolean isEnableBookingPickupDate() {
        return data().isEnableBookingPickupDate;
    }

    public int getPrepareDays() {
        return data().prepareDays;
    }

    public TorlanixDate getAvailablePickupStartDateTime() {
        return data().availablePickupStartDateTime;
    }

    public TorlanixDate getAvailablePickupEndDateTime() {
        return data().availablePickupEndDateTime;
    }

    public int getLocationId() {
        return data().locationId;
    }

    public TorlanixDate getSellingStartDateTime() {
        return data().sellingStartDateTime;
    }

    /** The free-shipping tag text, or null when the page has none. */
    public String getFreeShippingTag() {
        return data().freeShippingTag;
    }

    public String getFirstScreenLeadingYoutubeURL() {
        return data().firstScreenLeadingYoutubeURL;
    }

    public String getFirstScreenTailingYoutubeURL() {
        return data().firstScreenTailingYoutubeURL;
    }

    /** Every picture, SKU pictures included. */
    public List<SalePageImage> getImageList() {
        return data().imageList;
    }

    /** The pictures that belong to no SKU. */
    public List<SalePageImage> getMainImageList() {
        // Builds a new list on each call, keeping Data's order. An image whose SKUPropertyNameSet
        // is null or empty counts as main, e.g. names "", "Red" and null give two main images.
        List<SalePageImage> main = new ArrayList<>();
        for (SalePageImage image : data().imageList) {
            if (TextUtils.isEmpty(image.SKUPropertyNameSet)) {
                main.add(image);
            }
        }
        return main;
    }

    /** The first main picture's url, or "" when there is none. */
    public String getPicURL() {
        List<SalePageImage> main = getMainImageList();
        // Goes through getMainImageList, so a page with only SKU pictures also returns "". The
        // first main picture's PicUrl is returned as it is, even if null.
        return main.isEmpty() ? "" : main.get(0).PicUrl;
    }

    public List<SKUPropertySet> getSKUPropertySetList() {
        return data().skuPropertySetList;
    }

    public List<MajorList> getMajorList() {
        return data().majorList;
    }

    /** The product type of the first major item, or null when it is not a known type. */
    public ProductTypeDef getProductType() {
        List<MajorList> majorList = data().majorList;
        // Only the first major item is looked at. An empty list or an unrecognised type gives
        // null, while "virtual" in any case gives Virtual.
        return majorList.isEmpty() ? null : ProductTypeDef.from(majorList.get(0).ProductTypeDef);
    }

    public List<PointsPayPairs> getPointsPayPairs() {
        return data().pointsPayPairs;
    }

    public List<Promotion> getPromotions() {
        return data().promotions;
    }

    public List<SalePageGift> getGifts() {
        return data().gifts;
    }

    public List<ECouponShopECoupon> getECoupons() {
        return data().eCoupons;
    }

    public List<String> getPayProfileTypeDefList() {
        // The pay-type names as plain strings; the fuller PayProfileType entries are kept
        // separately in Data and come from getPayProfileTypeList.
        return data().payProfileTypeDefList;
    }

    public List<PayProfileType> getPayProfileTypeList() {
        return data().payProfileTypeList;
    }

    public List<SalePageShippingType> getShippingTypeList() {
        return data().shippingTypeList;
    }

    public List<Installment> getInstallmentList() {
        return data().installmentList;
    }
}
