package com.torlanix.data.model.cms.model.data;

import java.util.List;

/**
 * Buy-again product module from the CMS (Gson): title, products and spacing.
 */
public class CmsBuyAgainProductA {
    private CmsTitle title;
    private List<CmsProduct> products;
    private CmsSpaceInfo cmsSpaceInfo;

    public CmsTitle getTitle() {
        return title;
    }

    public List<CmsProduct> getProducts() {
        return products;
    }

    public CmsSpaceInfo getCmsSpaceInfo() {
        return cmsSpaceInfo;
    }
}
