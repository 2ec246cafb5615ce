/*
 * Loads app info for a shop through the CDN GraphQL query. The response is mapped on the
 * computation scheduler with AppInfoMapper.INSTANCE, and results are delivered on the Android main
 * thread.
 */
package app.event

import appinfo.AppInfo
import com.torlanix.graphql.api.Android_getAppInfoQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppInfoRepository {

    fun fetchAppInfo(shopId: Int): Flowable<AppInfo> {
        return TorlaNixApiClient.queryCdn(
            Android_getAppInfoQuery(shopId)
        ).observeOn(Schedulers.computation())
            .map(AppInfoMapper.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
