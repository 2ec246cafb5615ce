package storage

import android.content.Context
import app.modules.Module

/** The module that sets up local storage; NyApp configures it at start. */
interface StorageModule : Module {
    fun config(context: Context)

    /**
     * The navigation name of the info-module list (articles, albums, videos): sidebar items carry
     * it, and the sidebar opens the list when an item with this name is tapped.
     */
    val name: String
        get() = "InfoModuleList"

    fun getInfoModuleListName(): String = name
}
