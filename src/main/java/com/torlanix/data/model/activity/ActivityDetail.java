package com.torlanix.data.model.activity;

/**
 * Reply of the activity detail API (Gson): return code and the activity's id, name and page URL.
 */
public class ActivityDetail {
    private String returnCode;
    private ActivityDataDetail activityDataDetail;

    public String getReturnCode() {
        return returnCode;
    }

    public ActivityDataDetail getActivityDataDetail() {
        return activityDataDetail;
    }

    /** The activity itself. */
    public static class ActivityDataDetail {
        private String activityId;
        private String activityName;
        private String activityUrl;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityUrl() {
            return activityUrl;
        }
    }
}
