package app.modules

/**
 * Stays null until assigned, so readers must handle null.
 */
object ModuleRegistryHolder {
    @JvmField
    var instance: AdvertisingIdProvider? = null
}
