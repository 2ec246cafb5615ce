/*
 * Maps class descriptors and Kotlin types to names or a T representation; most lookups may return
 * null, but intersect must produce a type.
 */
package metadata.binary

import descriptors.ClassDescriptor
import types.KotlinType

interface TypeMapper<T> {
    fun getInternalName(descriptor: ClassDescriptor): String?

    fun recordTypeUsage(it: KotlinType, descriptor: ClassDescriptor);

    fun approximate(it: KotlinType): KotlinType?

    fun mapClass(descriptor: ClassDescriptor): T

    fun getJvmName(descriptor: ClassDescriptor): String?

    fun intersect(upperBounds: Collection<KotlinType>): KotlinType
}
