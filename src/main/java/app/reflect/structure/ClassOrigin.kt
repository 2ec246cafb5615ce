package app.reflect.structure

/**
 * Where a Java class was read from: its source or a compiled class file.
 */
enum class ClassOrigin {
    SOURCE,
    BINARY,
}
