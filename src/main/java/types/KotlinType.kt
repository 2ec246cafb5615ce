package types

/**
 * A Kotlin type as descriptors report it (variable types, type parameter bounds).
 */
interface KotlinType
