package com.torlanix.data.model.cms.model.data;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * Product entry of a CMS product module (Gson): sale page id or code (hidden pages), status and
 * title. isApiDataBack tells whether the product's API data has arrived; with it come the pictures,
 * prices and sold-out flag a product card shows.
 */
public class CmsProduct {
    private Integer salePageId;
    private String salePageCode;
    private String statusDef;
    private String title;
    private boolean isApiDataBack;
    private List<String> picList;
    private BigDecimal price;
    private BigDecimal suggestPrice;
    private boolean isSoldOut;

    public Integer getSalePageId() {
        return salePageId;
    }

    public String getSalePageCode() {
        return salePageCode;
    }

    public String getStatusDef() {
        return statusDef;
    }

    public String getTitle() {
        return title;
    }

    public boolean isApiDataBack() {
        return isApiDataBack;
    }

    public List<String> getPicList() {
        return picList != null ? picList : Collections.<String>emptyList();
    }

    public BigDecimal getPrice() {
        return price != null ? price : BigDecimal.ZERO;
    }

    public BigDecimal getSuggestPrice() {
        return suggestPrice != null ? suggestPrice : BigDecimal.ZERO;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }
}
