package com.torlanix.data.model.cms.model.data;

/**
 * Product entry of a CMS product module (Gson): sale page id or code (hidden pages), status and
 * title. isApiDataBack tells whether the product's API data has arrived.
 */
public class CmsProduct {
    private Integer salePageId;
    private String salePageCode;
    private String statusDef;
    private String title;
    private boolean isApiDataBack;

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
}
