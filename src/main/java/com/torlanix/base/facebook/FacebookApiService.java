package com.torlanix.base.facebook;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Facebook Graph API (the SDK's graph domain) as the fan page screens use it.
 */
public interface FacebookApiService {

    /** The page's feed (its posts, with the fields given), as raw JSON text. */
    @GET("{id}/posts")
    Flowable<String> getFBPosts(@Path("id") String pageId, @Query("fields") String fields, @Query("access_token") String authToken);

    /** The attachments (photos, and sub-attachments of an album post) of a post, as raw JSON text. */
    @GET("{id}/attachments")
    Flowable<String> getFBPhotos(@Path("id") String albumId, @Query("access_token") String authToken);
}
