/*
 * Holds the tracking service, which must be assigned before first use.
 */
package app.api

import com.torlanix.retrofit.apiservice.TrackService

object TrackServiceHolder {
    lateinit var trackService: TrackService
}
