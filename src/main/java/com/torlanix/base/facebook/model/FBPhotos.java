package com.torlanix.base.facebook.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The attachments of a fan page post as the Graph API returns them; an album post's first
 * attachment carries its photos as sub-attachments.
 */
public class FBPhotos {

    private List<Attachment> data;

    public List<Attachment> getData() {
        return data;
    }

    /** One attachment: the album's photos (null for a single-photo post). */
    public static class Attachment {

        @SerializedName("subattachments")
        private FBSubPhoto subAttachment;

        public FBSubPhoto getSubAttachment() {
            return subAttachment;
        }
    }
}
