package coupon

import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import io.reactivex.functions.Function

/** Whether the sidebar's referee entry is switched on; off when the reply does not say. */
object ToggleMapper : Function<Android_remoteConfig_getSidebarRefereeToggleQuery.Data, Boolean> {

    override fun apply(data: Android_remoteConfig_getSidebarRefereeToggleQuery.Data): Boolean =
        data.sidebarRefereeToggle ?: false
}
