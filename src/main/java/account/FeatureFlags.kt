package account

import app.event.IdManager

/**
 * The member login check of the shop brand views: a member is logged in while a member id is
 * stored (see [IdManager]).
 */
object FeatureFlags {

    @JvmStatic
    fun isLoggedIn(): Boolean = IdManager().cid != -1L
}
