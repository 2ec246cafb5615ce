package com.torlanix.data.model.cms.model.data;

import java.util.List;

/**
 * Quick entry module from the CMS (Gson): its title and entries (title and link each).
 */
public class CmsQuickEntryModule {
    private CmsTitle title;
    private List<CmsQuickEntryItem> items;

    public CmsTitle getTitle() {
        return title;
    }

    public List<CmsQuickEntryItem> getItems() {
        return items;
    }
}
