/*
 * A zero-argument factory that builds a new CustomUIRenderEngine from the stored Context on each
 * invoke.
 */
package app.customui.viewmodel

import android.content.Context
import app.badge.CustomUIRenderEngine

class ContentApiFactory(val context: Context) : Function0<CustomUIRenderEngine> {
    override fun invoke(): CustomUIRenderEngine = CustomUIRenderEngine(context)
}
