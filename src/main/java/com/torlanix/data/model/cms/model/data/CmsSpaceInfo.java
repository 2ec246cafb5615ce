package com.torlanix.data.model.cms.model.data;

/**
 * Spacing of a CMS module (Gson): background colour, spacing mode ("custom" applies the paddings)
 * and the paddings as percentages of the screen size.
 */
public class CmsSpaceInfo {
    private String backgroundColor;
    private String spacingSetting;
    private Integer paddingTop;
    private Integer paddingBottom;
    private Integer paddingLeft;
    private Integer paddingRight;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getSpacingSetting() {
        return spacingSetting;
    }

    public Integer getPaddingTop() {
        return paddingTop;
    }

    public Integer getPaddingBottom() {
        return paddingBottom;
    }

    public Integer getPaddingLeft() {
        return paddingLeft;
    }

    public Integer getPaddingRight() {
        return paddingRight;
    }
}
