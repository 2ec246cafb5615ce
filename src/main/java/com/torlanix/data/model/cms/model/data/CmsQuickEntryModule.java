package com.torlanix.data.model.cms.model.data;

/**
 * Quick entry module from the CMS (Gson): its title.
 */
public class CmsQuickEntryModule {
    private CmsTitle title;

    public CmsTitle getTitle() {
        return title;
    }
}
