package com.torlanix.data.model.cms.model.data;

/**
 * Activity A module from the CMS (Gson): title, activity detail and spacing.
 */
public class CmsActivityA {
    private CmsTitle title;
    private CmsActivityDetail detail;
    private CmsSpaceInfo cmsSpaceInfo;

    public CmsTitle getTitle() {
        return title;
    }

    public CmsActivityDetail getDetail() {
        return detail;
    }

    public CmsSpaceInfo getCmsSpaceInfo() {
        return cmsSpaceInfo;
    }
}
