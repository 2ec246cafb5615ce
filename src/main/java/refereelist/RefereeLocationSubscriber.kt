package refereelist

import app.rx.BaseSubscriber
import com.torlanix.data.model.referee.RefereeLocationList
import com.torlanix.settings.referee.LocationRefereeListFragment

/**
 * Hands the loaded referee store list to [callback] while [fragment] is still added; a failure is
 * only logged.
 */
class RefereeLocationSubscriber(
    private val callback: LocationRefereeListFragment.LocationsLoadedCallback,
    private val fragment: LocationRefereeListFragment
) : BaseSubscriber<RefereeLocationList>() {

    override fun onNext(refereeLocationList: RefereeLocationList) {
        if (fragment.isAdded) {
            callback.onLoaded(refereeLocationList)
        }
    }
}
