package sidebar

import com.torlanix.data.model.referee.LocationRefereeSetting
import io.reactivex.subscribers.DisposableSubscriber

/** Hands the shop's referee settings to [listener]; a failed call changes nothing. */
class RefereeProfileSubscriber(private val listener: SidebarRepositoryImpl.RefereeSettingListener) :
    DisposableSubscriber<LocationRefereeSetting>() {

    override fun onNext(t: LocationRefereeSetting) {
        listener.onRefereeSettingResult(t)
    }

    override fun onError(t: Throwable) {
    }

    override fun onComplete() {
    }
}
