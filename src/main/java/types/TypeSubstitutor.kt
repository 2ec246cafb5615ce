package types

/**
 * Applies a type substitution to a declaration's member scope.
 */
interface TypeSubstitutor
