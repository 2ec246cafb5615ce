package app.search.result

/**
 * One pay or shipping option of the search filter; nothing reads its fields yet.
 */
class BubbleHintInfo
