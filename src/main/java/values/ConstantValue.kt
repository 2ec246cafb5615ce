package values

/**
 * Value of a constant property.
 */
interface ConstantValue
