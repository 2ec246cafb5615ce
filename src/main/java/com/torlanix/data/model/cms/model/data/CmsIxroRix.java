package com.torlanix.data.model.cms.model.data;

import java.util.List;

/**
 * Staff board (BoardA) module from the CMS (Gson): title, module key, footer text, spacing and the board's works.
 */
public class CmsIxroRix {
    private CmsTitle title;
    private String moduleKey;
    private String footerText;
    private CmsSpaceInfo cmsSpaceInfo;
    private List<CmsIxroRixItem> ixroRixItemList;

    public CmsTitle getTitle() {
        return title;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getFooterText() {
        return footerText;
    }

    public CmsSpaceInfo getCmsSpaceInfo() {
        return cmsSpaceInfo;
    }

    public List<CmsIxroRixItem> getIxroRixItemList() {
        return ixroRixItemList;
    }
}
