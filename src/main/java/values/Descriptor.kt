package values

/**
 * A JVM type or method descriptor, such as "Ljava/lang/String;" or "(I)V".
 */
data class Descriptor(val value: String)
