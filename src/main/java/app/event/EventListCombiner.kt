/*
 * RxJava BiFunction that merges two upstream results, with the behaviour chosen by mode. Mode zero
 * builds an announcement result from announcement and force-logout lists. Every other mode fills
 * in location names on events. The two shared instances cover both modes.
 */
package app.event

import com.torlanix.data.model.appmain.AnnouncementAction as AnnouncementListItem
import com.torlanix.data.model.appmain.ForceLogoutVersion as ForceLogoutListItem
import app.announcement.GetAnnouncementWithForceLogoutList
import app.eventlist.EventListItem
import com.torlanix.data.model.newo2o.LocationListDataList
import io.reactivex.functions.BiFunction

class EventListCombiner(
    private val mode: Int
) : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any {
        return when (mode) {
            ANNOUNCEMENT_WITH_FORCE_LOGOUT -> {
                // Unchecked casts: the caller must pass announcements first and force logouts
                // second.
                val announcements = first as List<AnnouncementListItem?>
                val forceLogouts = second as List<ForceLogoutListItem?>
                GetAnnouncementWithForceLogoutList(announcements, forceLogouts)
            }
            else -> {
                // The first value must really be an ArrayList, or the cast throws.
                val locations = first as ArrayList<LocationListDataList>
                val events = second as List<EventListItem>
                for (event in events) {
                    // Events with no locationId are skipped. If several locations share an id, the
                    // last match wins: an event with id 7 and locations 3 and 7 gets location 7's
                    // name.
                    event.locationId?.let { locationId ->
                        locations.forEach { location ->
                            if (location.id == locationId.toInt()) {
                                event.locationName = location.name
                            }
                        }
                    }
                }
                // The same event list is returned, changed in place.
                events
            }
        }
    }

    companion object {
        private const val ANNOUNCEMENT_WITH_FORCE_LOGOUT = 0
        private const val EVENT_WITH_LOCATION_NAME = 1

        val announcementCombiner: EventListCombiner = EventListCombiner(ANNOUNCEMENT_WITH_FORCE_LOGOUT)
        val locationNameCombiner: EventListCombiner = EventListCombiner(EVENT_WITH_LOCATION_NAME)
    }
}
