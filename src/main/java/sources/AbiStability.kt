package sources

/**
 * Whether the ABI of a compiled container can be relied on.
 */
enum class AbiStability {
    STABLE,
    UNSTABLE
}
