package metadata.binary

object TypeDescriptorWrapper : (String) -> String{
    override fun invoke(name: String): String {
        // Longer names become object descriptors, e.g. "java/lang/String" becomes
        // "Ljava/lang/String;". "I" and "" pass through unchanged.
        if (name.length > 1) return "L$name;"
        return name
    }
}
