package refereelist

import android.content.DialogInterface
import android.widget.Toast
import app.rx.BaseSubscriber
import appresources.AccessTokenProvider
import com.torlanix.R
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.retrofit.TorlaNixApiClient
import refereestore.RefereeStore
import returncode.ReturnCode2
import settings.AppSettings

/**
 * The confirm dialog's OK button: binds store [storeId] (no employee) as the member's referee.
 * On API0001 the store is remembered and the screen closes; any other answer shows the
 * binding-failed dialog with the server's message, a failed request with the system-busy text.
 */
class ConfirmClickListener(
    private val fragment: com.torlanix.settings.referee.LocationRefereeListFragment,
    private val storeId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val refereeStore = RefereeStore(fragment.requireContext())
        fragment.addDisposable(
            TorlaNixApiClient.insertReferee(
                AccessTokenProvider().getAccessToken(),
                AppSettings.instance.getShopId(),
                storeId,
                0,
                refereeStore.getUserIdentifier()
            ).subscribeWith(object : BaseSubscriber<RefereeInsert>() {
                override fun onNext(refereeInsert: RefereeInsert) {
                    fragment.refereeInsert = refereeInsert
                    if (ReturnCode2.from(refereeInsert.returnCode) == ReturnCode2.API0001) {
                        Toast.makeText(fragment.context, R.string.referee_binding_succeed_title, Toast.LENGTH_SHORT).show()
                        refereeInsert.datum?.LocationName?.let { refereeStore.setLocationName(it) }
                        fragment.activity?.finish()
                    } else {
                        fragment.showBindingFailedDialog(refereeInsert.message ?: "")
                    }
                }

                override fun onError(e: Throwable) {
                    fragment.showBindingFailedDialog(fragment.getString(R.string.alert_system_busy))
                }
            })
        )
    }
}
