package app.event

import com.torlanix.MainActivity
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.notify.NotifyProfileInputData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import vh.ApiTransformer

/**
 * Upgrades the device's push profile from the app version code last upgraded to the current one
 * (each version turns on the notification types it brought) and saves the profile back.
 */
class PushProfileUpgradeFunction(
    private val activity: MainActivity,
    private val from: Int,
    private val to: Int
) : Function<NotifyProfileReturnCode, Publisher<ReturnCode>> {

    override fun apply(response: NotifyProfileReturnCode): Publisher<ReturnCode> {
        val profiles = response.Data?.APPPushProfileList ?: ArrayList()
        activity.applyNotifyProfileUpgrades(from, to, profiles)
        val input = NotifyProfileInputData()
        input.appPushProfileDataEntites = profiles
        return TorlaNixApiClient.serviceHolder.notifyService.setAPPPushProfileDataV2(input)
            .compose(ApiTransformer<ReturnCode>())
    }
}
