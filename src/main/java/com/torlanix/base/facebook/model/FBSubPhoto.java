package com.torlanix.base.facebook.model;

import java.util.List;

/**
 * A list of photo attachments as the Graph API returns them (a post's own attachments, or an
 * album's sub-attachments): each one's image source.
 */
public class FBSubPhoto {

    private List<Photo> data;

    public List<Photo> getData() {
        return data;
    }

    /** One photo attachment. */
    public static class Photo {

        private Media media;

        public Media getMedia() {
            return media;
        }
    }

    /** The attachment's media. */
    public static class Media {

        private Image image;

        public Image getImage() {
            return image;
        }
    }

    /** The media's image: its source address. */
    public static class Image {

        private String src;

        public String getSrc() {
            return src;
        }
    }
}
