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
        /** Host of the Graph API: "graph." on the SDK's Facebook domain ("graph.facebook.com" by default). */
        val graphApiDomain: String
            get() = "graph." + FacebookSdk.getFacebookDomain()
    }
}
