package sidebar

import com.torlanix.data.model.referee.IsHasRefereeInfo
import io.reactivex.subscribers.DisposableSubscriber

/** Hands the "has a referee" answer to [listener]; a failed call changes nothing. */
class RefereeSubscriber(private val listener: SidebarRepositoryImpl.RefereeListener) :
    DisposableSubscriber<IsHasRefereeInfo>() {

    override fun onNext(t: IsHasRefereeInfo) {
        listener.onReferee(t)
    }

    override fun onError(t: Throwable) {
    }

    override fun onComplete() {
    }
}
