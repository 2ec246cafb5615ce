package image

import android.content.Context
import app.modules.Module

/** The module that sets up image loading; NyApp configures it at start. */
interface ImageModule : Module {
    fun config(context: Context)
}
