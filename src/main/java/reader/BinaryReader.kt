package reader

/**
 * Source of the raw bytes a binary class is read from.
 */
interface BinaryReader
