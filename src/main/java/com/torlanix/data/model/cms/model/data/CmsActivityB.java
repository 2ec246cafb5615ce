package com.torlanix.data.model.cms.model.data;

import java.util.List;

/**
 * Activity B module from the CMS (Gson): its title and the promotions it shows.
 */
public class CmsActivityB {
    private CmsTitle title;
    private List<CmsPromotion> promotions;

    public CmsTitle getTitle() {
        return title;
    }

    public List<CmsPromotion> getPromotions() {
        return promotions;
    }
}
