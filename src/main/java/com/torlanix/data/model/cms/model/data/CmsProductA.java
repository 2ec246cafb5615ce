package com.torlanix.data.model.cms.model.data;

import java.util.List;

/**
 * Product A module from the CMS (Gson): title, products, module info, card edge ratio and spacing.
 */
public class CmsProductA {
    private CmsTitle title;
    private List<CmsProduct> product;
    private Object productAInfo;
    private CmsProductCardEdge productCardEdge;
    private CmsSpaceInfo cmsSpaceInfo;

    public CmsTitle getTitle() {
        return title;
    }

    public List<CmsProduct> getProduct() {
        return product;
    }

    public Object getProductAInfo() {
        return productAInfo;
    }

    public CmsProductCardEdge getProductCardEdge() {
        return productCardEdge;
    }

    public CmsSpaceInfo getCmsSpaceInfo() {
        return cmsSpaceInfo;
    }
}
