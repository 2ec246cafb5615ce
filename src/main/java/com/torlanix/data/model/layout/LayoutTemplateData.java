package com.torlanix.data.model.layout;

/**
 * A layout template (banner) item (Gson): picture size and the target it opens.
 */
public class LayoutTemplateData {
    private int picWidth;
    private int picHeight;
    private TargetInfo targetInfo;

    public int getPicWidth() {
        return picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public TargetInfo getTargetInfo() {
        return targetInfo;
    }

    /** What the item opens: target type and id. */
    public static class TargetInfo {
        private String targetType;
        private String targetId;

        public String getTargetType() {
            return targetType;
        }

        public String getTargetId() {
            return targetId;
        }
    }
}
