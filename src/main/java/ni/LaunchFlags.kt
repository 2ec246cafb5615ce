package ni

/**
 * The process's launch state: [enabled] while a launch may still be handed on; the welcome
 * screen clears it when it starts its own launch flow.
 */
class LaunchFlags private constructor() {

    var enabled = true

    companion object {
        private val instance = LaunchFlags()

        @JvmStatic
        fun getInstance(): LaunchFlags = instance
    }
}
