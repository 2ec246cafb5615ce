package com.torlanix.data.model.cms.model.data;

/**
 * Title row of a CMS module (Gson): text, on/off switch, text style and spacing. Builder gives an
 * empty title that is switched off.
 */
public class CmsTitle {
    private String title;
    private boolean isTurnOn;
    private TextStyle textStyle;
    private CmsSpaceInfo cmsSpaceInfo;

    public String getTitle() {
        return title;
    }

    public boolean isTurnOn() {
        return isTurnOn;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public CmsSpaceInfo getCmsSpaceInfo() {
        return cmsSpaceInfo;
    }

    /** Heading size, colour and alignment of the title text. */
    public static class TextStyle {
        private String heading;
        private String color;
        private String align;

        public String getHeading() {
            return heading;
        }

        public String getColor() {
            return color;
        }

        public String getAlign() {
            return align;
        }
    }

    /** Builds a title with no text, style or spacing, switched off. */
    public static class Builder {
        public CmsTitle build() {
            return new CmsTitle();
        }
    }
}
