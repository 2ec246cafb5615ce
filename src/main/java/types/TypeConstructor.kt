package types

/**
 * The constructor of a type: the class or type parameter that a type is built from.
 */
interface TypeConstructor
