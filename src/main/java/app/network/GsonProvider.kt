package app.network

import com.google.gson.Gson

/** The app's shared Gson. */
object GsonProvider {
    @JvmField
    val sGson = Gson()
}
