package com.torlanix.retrofit.apiservice

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The tracking collector (TRK domain). When tracking is off, `app.api2.NoOpTrackService` stands in.
 */
interface TrackService {

    /** Each map entry is sent as one query parameter (Retrofit rejects a null value). */
    @GET("webapi/Track/CollectV2")
    suspend fun collectV2(@QueryMap params: Map<String, String?>): Response<String?>
}
