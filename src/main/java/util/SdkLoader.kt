package util

/**
 * Base of the classes that wrap an outside SDK which a build may lack: [loadOrNull] makes the SDK's
 * object, or gives null when the SDK's classes are missing or it fails to start.
 */
open class SdkLoader {

    protected fun <T> loadOrNull(create: () -> T): T? =
        try {
            create()
        } catch (e: Throwable) {
            null
        }
}
