package app.event

import android.content.res.Resources

/** The application's resources, as kept by [AppContextHolder]. */
fun getAppResources(): Resources = AppContextHolder.getAppResources()
