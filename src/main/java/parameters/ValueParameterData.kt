package parameters

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * The new type of one value parameter and whether it has a default value, used when a callable's
 * parameters are copied onto a new owner (AppUtils.copyValueParameters).
 */
class ValueParameterData(val type: KotlinType, val hasDefaultValue: Boolean)
