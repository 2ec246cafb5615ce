package com.torlanix.data.model.appmain

/**
 * An action attached to an app announcement: code, message, announcement id and display frequency.
 */
class AnnouncementAction {
    var code: Int = 0
    var message: String? = null
    var announcementId: String? = null
    var frequency: String? = null
}
