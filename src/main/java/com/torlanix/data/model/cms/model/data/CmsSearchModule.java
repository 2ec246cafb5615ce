package com.torlanix.data.model.cms.model.data;

/**
 * Search module from the CMS (Gson): title, spacing and the search bar settings.
 */
public class CmsSearchModule {
    private CmsTitle title;
    private CmsSpaceInfo cmsSpaceInfo;
    private SearchItem searchItem;

    public CmsTitle getTitle() {
        return title;
    }

    public CmsSpaceInfo getCmsSpaceInfo() {
        return cmsSpaceInfo;
    }

    public SearchItem getSearchItem() {
        return searchItem;
    }

    /** The search bar's hint text and the shipping type searched in. */
    public static class SearchItem {
        private String hint;
        private String shippingType;

        public String getHint() {
            return hint;
        }

        public String getShippingType() {
            return shippingType;
        }
    }
}
