package app.modules

/**
 * The module registry instance published through [ModuleRegistryHolder].
 */
interface AdvertisingIdProvider
