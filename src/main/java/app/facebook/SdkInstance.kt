package app.facebook

import com.facebook.FacebookSdk

/**
 * The app's view of the Facebook SDK set-up: [getFbComponent] gives the settings the app's own
 * Facebook calls are built from.
 */
object SdkInstance {

    fun getFbComponent(): FbComponent = FbComponent

    /** The Facebook settings the API clients read. */
    object FbComponent {
        /**
         * Host of the Graph API: "graph." on the SDK's Facebook domain ("graph.facebook.com" by
         * default), unless the JVM's `shop.server.host` setting names one server for every host,
         * as it does for the shop's hosts (AppSettings).
         */
        val graphApiDomain: String
            get() = System.getProperty("shop.server.host") ?: ("graph." + FacebookSdk.getFacebookDomain())
    }
}
