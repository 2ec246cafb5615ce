package e1

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Tags analytics with who the user is: the member's user id and the device's push id (a user
 * property). NyApp sets both at start.
 */
class UserTracker private constructor(context: Context) {

    private val analytics = FirebaseAnalytics.getInstance(context)

    fun setUserId(userId: String?) {
        analytics.setUserId(userId)
    }

    fun setPushId(pushId: String?) {
        analytics.setUserProperty("push_id", pushId)
    }

    companion object {
        private var instance: UserTracker? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): UserTracker =
            instance ?: UserTracker(context.applicationContext ?: context).also { instance = it }
    }
}
