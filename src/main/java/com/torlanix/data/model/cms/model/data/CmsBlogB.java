package com.torlanix.data.model.cms.model.data;

/**
 * Blog B module from the CMS (Gson): title, article detail, spacing and module key.
 */
public class CmsBlogB {
    private CmsTitle cmsTitle;
    private CmsBlogText detail;
    private CmsSpaceInfo cmsSpaceInfo;
    private String moduleKey;

    public CmsTitle getCmsTitle() {
        return cmsTitle;
    }

    public CmsBlogText getDetail() {
        return detail;
    }

    public CmsSpaceInfo getCmsSpaceInfo() {
        return cmsSpaceInfo;
    }

    public String getModuleKey() {
        return moduleKey;
    }
}
