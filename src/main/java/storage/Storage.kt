package storage

/**
 * Holds data of type [T] recorded about a binary class.
 */
interface Storage<T>
