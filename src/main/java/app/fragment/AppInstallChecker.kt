package app.fragment

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat
import app.event.AppContextHolder

/**
 * Whether another app (a payment wallet, LINE, WhatsApp, ...) is installed on the device, at
 * least at a given version; and whether the device is low on memory.
 */
object AppInstallChecker {

    private fun installedVersion(context: Context, packageName: String?): Long? {
        if (packageName.isNullOrEmpty()) return null
        return try {
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    @JvmStatic
    fun isInstalled(context: Context, packageName: String?): Boolean = installedVersion(context, packageName) != null

    /** Installed with at least [minVersionCode]. */
    @JvmStatic
    fun isInstalled(context: Context, packageName: String?, minVersionCode: Int): Boolean {
        val version = installedVersion(context, packageName) ?: return false
        return version >= minVersionCode
    }

    /** The package is installed, or some app opens links of [scheme]. */
    @JvmStatic
    fun isInstalled(context: Context, scheme: String?, packageName: String?): Boolean {
        if (isInstalled(context, packageName)) return true
        if (scheme.isNullOrEmpty()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://"))
        return intent.resolveActivity(context.packageManager) != null
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?, minVersionCode: Int): Boolean =
        isInstalled(context, packageName, minVersionCode)

    @JvmStatic
    fun isLowMemory(): Boolean {
        val manager = AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return info.lowMemory
    }
}
