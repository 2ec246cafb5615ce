package entries

/**
 * One stored entry about a binary class.
 */
interface Entry
