package app.modules

/**
 * Stays null until assigned, so readers must handle null.
 */
object ModuleRegistryHolder {
    @JvmField
    var instance: AdvertisingIdProvider? = null

    /** The same registry as [instance]. */
    val registry: AdvertisingIdProvider?
        get() = instance
}
