package di

/**
 * Holds the one [AppComponent] of the app; callers cast what [get] returns.
 */
object ServiceLocator {

    private val component: AppComponent by lazy { AppComponent() }

    @JvmStatic
    fun get(): Any = component

    /** Same as [get]. */
    @JvmStatic
    fun getInstance(): Any = component
}
