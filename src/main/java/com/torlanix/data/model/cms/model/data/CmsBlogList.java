package com.torlanix.data.model.cms.model.data;

import java.util.List;

/**
 * Blog A module from the CMS (Gson): title, spacing, blog entries and module key.
 */
public class CmsBlogList {
    private CmsTitle cmsTitle;
    private CmsSpaceInfo cmsSpaceInfo;
    private List<CmsBlogArticle> blogList;
    private String moduleKey;

    public CmsTitle getCmsTitle() {
        return cmsTitle;
    }

    public CmsSpaceInfo getCmsSpaceInfo() {
        return cmsSpaceInfo;
    }

    public List<CmsBlogArticle> getBlogList() {
        return blogList;
    }

    public String getModuleKey() {
        return moduleKey;
    }
}
