package com.torlanix.data.model.cms.model.data;

/**
 * One quick entry of the quick entry module (Gson): link, key and title.
 */
public class CmsQuickEntryItem {
    private String linkUrl;
    private String itemKey;
    private String title;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getTitle() {
        return title;
    }
}
