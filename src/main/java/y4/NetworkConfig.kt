package y4

import com.google.gson.Gson
import i1.RequestHandler

/** Network-wide settings: the request handler NyApp installs and the shared Gson. */
object NetworkConfig {
    @JvmStatic
    var requestHandler: RequestHandler? = null

    /** The app's one Gson (config.AppConfig's). */
    @JvmStatic
    val gson: Gson
        get() = config.AppConfig.gson
}
