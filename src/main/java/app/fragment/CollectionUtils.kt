package app.fragment

import android.content.Context
import android.net.ConnectivityManager

/**
 * Small helpers its callers share: wrapping values into a list, and whether the device is online.
 */
object CollectionUtils {

    @JvmStatic
    fun <T> toList(vararg items: T): ArrayList<T> = arrayListOf(*items)

    /** A network connection is up. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
