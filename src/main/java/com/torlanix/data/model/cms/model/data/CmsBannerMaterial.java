package com.torlanix.data.model.cms.model.data;

import android.content.Context;

import com.torlanix.R;

/**
 * One banner image of a CMS module (Gson): picture, size, link target and the material id used for
 * tracking. The GA values describe a click on it.
 */
public class CmsBannerMaterial {
    private String imgUrl;
    private int imgWidth;
    private int imgHeight;
    private String naviTargetUrl;
    private String materialId;
    private String strCarousel;
    private String altText;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public String getNaviTargetUrl() {
        return naviTargetUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getStrCarousel() {
        return strCarousel;
    }

    public String getAltText() {
        return altText;
    }

    /** GA category: the material id of the module the banner belongs to. */
    public String getGaCategory(Context context) {
        return materialId;
    }

    /** GA action: a button press. */
    public String getGaAction(Context context) {
        return context.getString(R.string.ga_action_btn_press);
    }

    /** GA label: the banner's alt text, or its link when it has none. */
    public String getGaLabel(Context context) {
        return altText != null ? altText : naviTargetUrl;
    }
}
