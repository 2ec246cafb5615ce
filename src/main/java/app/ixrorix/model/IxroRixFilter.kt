package app.ixrorix.model

/**
 * One staff board filter option (a category, brand or height value): its shown [name] and the
 * work field ([fieldName]) and values ([fieldValues]) the list query filters on. An option with
 * no values stands for "all".
 */
data class IxroRixFilter(
    val name: String?,
    val fieldName: String = "",
    val fieldValues: List<String> = emptyList()
)
