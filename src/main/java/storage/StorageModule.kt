package storage

import android.content.Context
import app.modules.Module

/** The module that sets up local storage; NyApp configures it at start. */
interface StorageModule : Module {
    fun config(context: Context)
}
