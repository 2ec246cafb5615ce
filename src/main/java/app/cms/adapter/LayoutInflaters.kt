package app.cms.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Intrinsics

/**
 * Returns the [LayoutInflater] of the given view group's context after checking
 * that the group, passed as the parameter named [paramName], is not null.
 */
object LayoutInflaters {
    @JvmStatic
    fun getLayoutInflater(group: ViewGroup, paramName: String): LayoutInflater {
        // Throws NullPointerException naming paramName when a caller passes null for group.
        Intrinsics.checkNotNullParameter(group, paramName)
        return LayoutInflater.from(group.context)
    }
}
