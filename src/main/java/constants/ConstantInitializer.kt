package constants

/**
 * Compile-time initializer of a const property; T is the type of the constant.
 */
interface ConstantInitializer<T>
