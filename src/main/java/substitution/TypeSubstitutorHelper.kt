package substitution

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Element types for the vararg parameters of a callable, taken from the built-in types of the
 * callable's module: `substitute(owner).substitution.substitute(arrayType)` is the type of the
 * array's elements (Array<String> gives String, IntArray gives Int).
 */
object TypeSubstitutorHelper {

    @JvmStatic
    fun substitute(owner: CallableDescriptor): OwnerTypes = OwnerTypes(DescriptorUtilsKt.getBuiltIns(owner))

    /** The built-in types of one callable's module. */
    class OwnerTypes(builtIns: KotlinBuiltIns) {
        val substitution = ElementTypeSubstitution(builtIns)
    }

    /** An array type to the type of its elements. */
    class ElementTypeSubstitution(private val builtIns: KotlinBuiltIns) {
        fun substitute(arrayType: KotlinType): KotlinType = builtIns.getArrayElementType(arrayType)
    }
}
