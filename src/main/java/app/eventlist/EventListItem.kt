package app.eventlist

/**
 * One store event of the event list, with the id of the store it takes place at and that store's
 * name, filled in from the store list.
 */
class EventListItem {
    var locationId: String? = null
    var locationName: String? = null
}
