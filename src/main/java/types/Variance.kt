package types

/**
 * Variance of a type parameter (in, out or invariant).
 */
interface Variance
