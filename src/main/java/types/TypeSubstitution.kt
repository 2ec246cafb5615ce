package types

/**
 * Mapping of type parameters to the types that replace them.
 */
interface TypeSubstitution
