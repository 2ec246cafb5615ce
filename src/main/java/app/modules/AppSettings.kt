package app.modules

/** The shop's remote app settings of this run, as the welcome load's remote config task read them. */
object AppSettings {

    var remoteFlag: Boolean = false

    private val remote = RemoteSettings()

    fun settings(): RemoteSettings = remote

    class RemoteSettings {
        var isEnabled = false
        var isVisible = false
        var isDefault = false
        var isRequired = false
        var isSupported = false
        var items: List<String>? = null
        var isItemsEnabled = false
        var text: String? = null

        /** The flags the shop turned on, each mapped to true. */
        var flagMap: Map<String, Boolean> = emptyMap()

        fun toFlagMap(flags: List<String>?): Map<String, Boolean> = flags.orEmpty().associateWith { true }
    }
}
