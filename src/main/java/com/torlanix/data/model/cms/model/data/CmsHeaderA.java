package com.torlanix.data.model.cms.model.data;

import java.util.List;

/**
 * Header A module from the CMS (Gson): the carousel banners.
 */
public class CmsHeaderA {
    private List<CmsBannerMaterial> list;

    public List<CmsBannerMaterial> getList() {
        return list;
    }
}
