package app.search.result

/**
 * One pay or shipping option of the search filter: typeDef is the value sent with the query, and
 * displayName is the text shown for it.
 */
data class BubbleHintInfo(
    val typeDef: String,
    val displayName: String
)
