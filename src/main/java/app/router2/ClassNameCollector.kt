package app.router2

object ClassNameCollector {
    /**
     * Appends the receiver's JVM class name; a repeated name is added again, not skipped.
     */
    fun Class<*>.addClassName(
        description: String,
        target: ArrayList<String>
    ) {
        target.add(name)
    }
}
