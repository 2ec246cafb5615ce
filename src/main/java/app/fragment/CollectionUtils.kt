package app.fragment

import android.content.Context
import android.net.ConnectivityManager
import app.brivanor.state.BrivaNorDataSaver

/**
 * Small helpers its callers share: wrapping values into a list, whether the device is online, and
 * whether the member card falls back to the theme's default card.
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

    /** The member card shows the theme's default card when no downloaded card image was kept. */
    @JvmStatic
    fun shouldShowDefaultCard(context: Context): Boolean = !BrivaNorDataSaver().getCardFile().exists()
}
