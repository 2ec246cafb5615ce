/*
 * Maps an Android app-info GraphQL response to an AppInfo made of a package name and a
 * non-Google-Play flag, used as an RxJava function through INSTANCE. Each value comes from the
 * server when present and falls back to local settings otherwise.
 */
package app.event

import appinfo.AppInfo
import com.torlanix.graphql.api.Android_getAppInfoQuery
import settings.AppSettings as StringResolver
import io.reactivex.functions.Function
import com.apollographql.apollo.api.Response as ApiResponse
import app.util.StringUtils

class AppInfoMapper : Function<Any, AppInfo> {

  override fun apply(response: Any): AppInfo {
    val response = response as ApiResponse<Android_getAppInfoQuery.Data?>
    val appInfo = response.data?.appInfo?.asAndroidAppInfo
    // A null package name and an empty one both fall back to the local package name.
    val appStoreLink: String = appInfo?.packageName?.let { packageName ->
      if (StringUtils.isEmpty(packageName)) {
        StringResolver.getAppPackageName()
      } else packageName
    } ?: StringResolver.getAppPackageName()

    val nonGooglePlayFlavor: Boolean = appInfo?.isNonGooglePlay ?: StringResolver.isNonGooglePlay()

    return AppInfo(appStoreLink, nonGooglePlayFlavor)
  }

  companion object {
    @JvmField
    val INSTANCE = AppInfoMapper()
  }

}
