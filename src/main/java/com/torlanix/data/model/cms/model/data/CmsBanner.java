package com.torlanix.data.model.cms.model.data;

import java.util.List;

/**
 * Banner module (A to E) from the CMS (Gson): title, spacing and banner images.
 */
public class CmsBanner {
    private CmsTitle cmsTitle;
    private CmsSpaceInfo cmsSpaceInfo;
    private List<CmsBannerMaterial> cmsBannerMaterial;

    public CmsTitle getCmsTitle() {
        return cmsTitle;
    }

    public CmsSpaceInfo getCmsSpaceInfo() {
        return cmsSpaceInfo;
    }

    public List<CmsBannerMaterial> getCmsBannerMaterial() {
        return cmsBannerMaterial;
    }
}
