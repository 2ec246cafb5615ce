package types

/**
 * Holds the declarations a container descriptor owns.
 */
interface DeclarationContainer
