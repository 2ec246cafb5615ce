/*
 * Implements TypeMapper by answering every lookup with null and recording nothing.
 */
package metadata.binary

import descriptors.ClassDescriptor
import types.KotlinType

object NoOpTypeMapper : TypeMapper<Any?> {
    override fun getInternalName(descriptor: ClassDescriptor): String? = null

    /**
     * Type usages are deliberately ignored.
     */
    override fun recordTypeUsage(it: KotlinType, descriptor: ClassDescriptor) {
    }

    override fun approximate(it: KotlinType): KotlinType? = null

    override fun mapClass(descriptor: ClassDescriptor): Any? = null

    override fun getJvmName(descriptor: ClassDescriptor): String? = null

    /**
     * intersect must return a non-null KotlinType, so instead of null it throws AssertionError
     * listing the bounds.
     */
    override fun intersect(upperBounds: Collection<KotlinType>): KotlinType {
        throw AssertionError("There should be no intersection type in existing descriptors, but found: " + upperBounds.joinToString())
    }
}
