package annotation

/**
 * The annotations on a declaration.
 */
interface Annotations
