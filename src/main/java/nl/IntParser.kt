package nl

/** Reads whole numbers from text. */
object IntParser {

    /** The number [text] spells, or null when it is not a whole number. */
    @JvmStatic
    fun parse(text: String): Int? = text.toIntOrNull()
}
