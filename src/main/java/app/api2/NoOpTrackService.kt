/*
 * Implements TrackService without network access: collectV2 ignores params and returns a
 * successful, null-bodied Response.
 */
package app.api2

import com.torlanix.retrofit.apiservice.TrackService
import retrofit2.Response

class NoOpTrackService : TrackService {
    override suspend fun collectV2(params: Map<String, String?>): Response<String?> {
        return Response.success(null as String?)
    }
}
