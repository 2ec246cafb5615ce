package com.torlanix.base.facebook.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One post of the shop's Facebook fan page feed as the Graph API returns it: its type ("status",
 * "photo", "link", "video") and status type, author, creation time, text, and the linked object,
 * name, link, picture and child attachments it carries.
 */
public class FBData {

    private String type;

    @SerializedName("status_type")
    private String statusType;

    private FBFrom from;

    @SerializedName("created_time")
    private String createdTime;

    @SerializedName("object_id")
    private String objectId;

    @SerializedName("child_attachments")
    private ArrayList<FBChildAttachment> childAttachments;

    private String message;
    private String name;
    private String link;
    private String picture;

    public String getType() {
        return type;
    }

    public String getStatusType() {
        return statusType;
    }

    public FBFrom getFrom() {
        return from;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getObjectId() {
        return objectId;
    }

    public ArrayList<FBChildAttachment> getChildAttachments() {
        return childAttachments;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getPicture() {
        return picture;
    }
}
