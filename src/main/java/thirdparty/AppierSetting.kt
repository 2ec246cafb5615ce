package thirdparty

/** The Appier SDK's configuration JSON: the app id and the sender id. */
data class AppierSetting(
    val appId: String? = null,
    val senderId: String? = null,
)
