package naming

/**
 * Simple (unqualified) name of a declaration.
 */
interface Name
