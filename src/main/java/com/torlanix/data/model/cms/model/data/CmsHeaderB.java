package com.torlanix.data.model.cms.model.data;

import java.util.List;

/**
 * Header B module from the CMS (Gson): carousel banners and the two fixed banners below them.
 */
public class CmsHeaderB {
    private List<CmsBannerMaterial> carouselItems;
    private List<CmsBannerMaterial> banner;

    public List<CmsBannerMaterial> getCarouselItems() {
        return carouselItems;
    }

    public List<CmsBannerMaterial> getBanner() {
        return banner;
    }
}
