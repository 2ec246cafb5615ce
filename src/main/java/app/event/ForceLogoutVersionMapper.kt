/*
 * Turns a GraphQL forced-logout version response into an ArrayList of ForceLogoutVersion, copying
 * each entry's message and version, and is used for RxJava mapping through INSTANCE. A null
 * anywhere in the response chain gives an empty list.
 */
package app.event

import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import io.reactivex.functions.Function
import java.util.ArrayList
import com.apollographql.apollo.api.Response as ApiResponse

class ForceLogoutVersionMapper : Function<Any, ArrayList<ForceLogoutVersion>> {
  override fun apply(response: Any): ArrayList<ForceLogoutVersion> {
    val response = response as ApiResponse<AppForcedLogoutVersionListQuery.Data?>
    var arrayList: ArrayList<ForceLogoutVersion>? =
      response.data?.welcomePage?.forcedLogoutVersionList?.versionList?.map { version ->
        val data = ForceLogoutVersion()
        // A null entry still adds an object, with null Message and Version.
        data.Message = version?.message
        data.Version = version?.version
        data
      } as ArrayList<ForceLogoutVersion>?

    return arrayList
      ?: ArrayList()
  }

  companion object {
    @JvmField
    val INSTANCE = ForceLogoutVersionMapper()
  }

}
