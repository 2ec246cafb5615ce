package app.modules

import android.content.Context
import com.google.auto.service.AutoService
import image.ImageModule

/** The app's ImageModule: keeps the application context NyApp configures it with. */
@AutoService(Module::class)
class AppImageModule : ImageModule {

    private var context: Context? = null

    override fun config(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
