/*
 * A zero-argument factory that creates a new NavigationHandler from the stored Context on each
 * call.
 */
package app.customui.viewmodel

import android.content.Context
import app.badge.NavigationHandler

class NavigationApiFactory(val context: Context) : Function0<NavigationHandler> {
    override fun invoke(): NavigationHandler = NavigationHandler(context)
}
