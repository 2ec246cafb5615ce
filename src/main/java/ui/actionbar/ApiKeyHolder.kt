package ui.actionbar

/**
 * The process-wide API key state of a shop with two-factor authentication: [use2FA] tells the
 * API clients to send the second factor; the welcome screen turns it off at every start.
 */
class ApiKeyHolder(var keyVersion: Int) {

    var use2FA = false

    companion object {
        @JvmField
        var instance: ApiKeyHolder? = null
    }
}
