package e4.ixrorix

/** What a clickable list item reports when tapped: its key and value. */
data class ClickPayload(val key: Any?, val value: Any?)
