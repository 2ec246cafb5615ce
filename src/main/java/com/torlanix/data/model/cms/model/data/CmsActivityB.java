package com.torlanix.data.model.cms.model.data;

/**
 * Activity B module from the CMS (Gson): its title.
 */
public class CmsActivityB {
    private CmsTitle title;

    public CmsTitle getTitle() {
        return title;
    }
}
