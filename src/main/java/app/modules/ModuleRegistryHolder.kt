package app.modules

/**
 * Stays null until assigned, so readers must handle null.
 */
object ModuleRegistryHolder {
    @JvmField
    var instance: AdvertisingIdProvider? = null

    /**
     * The module registry as link handlers read it (they cast it to the resolver they need);
     * null until the app sets it.
     */
    @JvmField
    var registry: Any? = null
}
