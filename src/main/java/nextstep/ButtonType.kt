package nextstep

/**
 * What a next-step alert button does when pressed, as named by the server's type string.
 */
enum class ButtonType(val typeDef: String) {
    /** Closes the alert. */
    Close("Close"),

    /** Goes to the button's path. */
    Navigate("Navigate"),

    /** A type this app does not know. */
    Unknown("");

    companion object {
        /**
         * Matches [type] against each typeDef ignoring case; null or any other text gives Unknown.
         */
        @JvmStatic
        fun from(type: String?): ButtonType {
            return values().firstOrNull { it != Unknown && it.typeDef.equals(type, ignoreCase = true) }
                ?: Unknown
        }
    }
}
