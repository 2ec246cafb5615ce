/*
 * Turns a GraphQL announcement response into an ArrayList of AnnouncementAction objects and is
 * used as an RxJava mapping function through the shared INSTANCE. A null at any step of the
 * response chain gives an empty list.
 */
package app.event

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.graphql.api.AppAnnouncementQuery
import io.reactivex.functions.Function
import java.util.ArrayList
import com.apollographql.apollo.api.Response as ApiResponse

class AnnouncementActionMapper : Function<Any, ArrayList<AnnouncementAction>> {

  override fun apply(response: Any): ArrayList<AnnouncementAction> {
    val response = response as ApiResponse<AppAnnouncementQuery.Data?>
    // The safe cast also gives null, and so an empty list, when the mapped list is not an
    // ArrayList.
    var arrayList: ArrayList<AnnouncementAction>? =
      response.data?.welcomePage?.appAnnouncementList?.actions?.map { action ->
        AnnouncementAction().apply {
          // A missing action or code becomes 0.
          code = action?.code?.toInt() ?: 0
          message = action?.message
          this.announcementId = action?.announcementId
          frequency = action?.frequency
        }

      } as? ArrayList<AnnouncementAction>

    return arrayList
      ?: ArrayList()
  }

  companion object {
    @JvmField
    val INSTANCE = AnnouncementActionMapper()
  }

}
