package app.announcement

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogoutVersion

/**
 * The app announcements and the force-logout versions, fetched together at main-screen start.
 */
class GetAnnouncementWithForceLogoutList(
    announcements: List<AnnouncementAction?>,
    forceLogoutVersions: List<ForceLogoutVersion?>
) {
    val announcements: List<AnnouncementAction> = announcements.filterNotNull()
    val forceLogoutVersions: List<ForceLogoutVersion> = forceLogoutVersions.filterNotNull()
}
