package app.modules

import android.content.Context
import com.google.auto.service.AutoService
import storage.StorageModule

/** The app's StorageModule: keeps the application context NyApp configures it with. */
@AutoService(Module::class)
class AppStorageModule : StorageModule {

    private var context: Context? = null

    override fun config(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
