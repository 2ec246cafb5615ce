package markers

/**
 * Marks a type parameter for the type system.
 */
interface TypeParameterMarker
