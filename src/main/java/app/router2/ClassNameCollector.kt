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

    /** The same, in the call form that takes the class first. */
    @JvmName("addClassNameOf")
    fun addClassName(type: Class<*>, description: String, target: ArrayList<String>) = type.addClassName(description, target)
}
