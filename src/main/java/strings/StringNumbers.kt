package strings

/** This text as a decimal Int, or null when it isn't one (e.g. a map marker tag). */
fun String.parseInt(): Int? = toIntOrNull()
