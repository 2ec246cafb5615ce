package session

import android.content.Context
import app.event.IdManager

/** The member's login state: a member is logged in while a member id is stored (see [IdManager]). */
class LoginStatus private constructor() {

    val isLoggedIn: Boolean
        get() = IdManager().cid != -1L

    /** The login check for [context]: the shared status itself. */
    fun getAuthHelper(context: Context): LoginStatus = this

    companion object {
        @JvmStatic
        val instance = LoginStatus()

        @JvmStatic
        fun getInstance(context: Context): LoginStatus = instance
    }
}
