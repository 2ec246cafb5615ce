package login

import app.event.IdManager

/**
 * The member login check of the bottom navigation: a member is logged in while a member id is
 * stored (see [IdManager]).
 */
object FeatureFlags {

    fun isLogin(): Boolean = IdManager().cid != -1L
}
