package app.fragment

/** Whether [text] is null, empty or only whitespace. */
fun isBlankOrNull(text: String?): Boolean = text.isNullOrBlank()
