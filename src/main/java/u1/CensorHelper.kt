package u1

/**
 * The build's adult-censor level (1 = censored), made once by NyApp from AppSettings.censorLevel
 * and read back through [instance].
 */
class CensorHelper(val censorLevel: Int) {
    companion object {
        @JvmStatic
        var instance: CensorHelper? = null
    }
}
