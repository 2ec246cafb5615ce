/*
 * Value wrapper for a signature string; data class equality and hashing compare that string.
 */
package metadata.binary

data class MemberSignature(private val signature: String) {
}
