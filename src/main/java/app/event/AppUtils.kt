/*
 * Groups static helpers callable from Java: clamping and min/max for primitive numbers, builders
 * for int progressions and ranges, WebView setup, a network check, and helpers over Kotlin
 * reflection descriptors. The descriptor helpers copy value parameters, build a type checker state
 * and find a superclass with a Java static scope. No method keeps state, so they can be called in
 * any order.
 */
package app.event

import android.content.Context
import android.net.ConnectivityManager
import android.webkit.WebView
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext.INSTANCE as TypeSystemContextImpl
import settings.AppSettings as StringResolver
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import parameters.ValueParameterData
import kotlin.ranges.IntProgression
import kotlin.ranges.IntRange
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils as ClassifierChecks
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope as DeclaredClass
import substitution.TypeSubstitutorHelper
import ad.tracking.AdTrackingHelper
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState

    object AppUtils {
        /**
         * Clamps anyMin into [minimumValue, maximumValue], so (15.0, 0.0, 10.0) gives 10.0 and
         * (-3.0, 0.0, 10.0) gives 0.0. A NaN value fails both comparisons and is returned
         * unchanged.
         */
        @JvmStatic
        fun coerceInDouble(anyMin: Double, minimumValue: Double, maximumValue: Double): Double {
            // The empty-range check runs first, so even an in-range value throws when minimumValue
            // > maximumValue.
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (anyMin < minimumValue) return minimumValue
            return if (anyMin > maximumValue) maximumValue else anyMin
        }

        /**
         * Same clamping rule as coerceInDouble, and NaN passes through here too.
         */
        @JvmStatic
        fun coerceInFloat(anyMin: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (anyMin < minimumValue) return minimumValue
            return if (anyMin > maximumValue) maximumValue else anyMin
        }

        /**
         * Same rule for Int, so coerceInInt(7, 0, 5) gives 5.
         */
        @JvmStatic
        fun coerceInInt(anyMin: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (anyMin < minimumValue) return minimumValue
            return if (anyMin > maximumValue) maximumValue else anyMin
        }

        @JvmStatic
        fun coerceInLong(anyMin: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (anyMin < minimumValue) return minimumValue
            return if (anyMin > maximumValue) maximumValue else anyMin
        }

        /**
         * Prepares a WebView. It does nothing for null and enables content debugging only in debug
         * mode. It then turns on DOM storage, removes three named JavaScript interfaces if they
         * are present, turns off password saving and finally runs AdTrackingHelper.setup with the
         * view's context.
         */
        @JvmStatic
        fun setupWebView(webView: WebView?) {
            if (webView == null) return
            if (StringResolver.isDebugMode()) {
                // This switch is static and applies to every WebView in the process.
                WebView.setWebContentsDebuggingEnabled(true)
            }
            val settings = webView.settings
            settings.domStorageEnabled = true

            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            webView.removeJavascriptInterface("accessibility")
            webView.removeJavascriptInterface("accessibilityTraversal")
            webView.settings.savePassword = false

            AdTrackingHelper.setup(webView.context)
        }

        /**
         * With NaN the result depends on argument order: minFloat(NaN, 1f) gives NaN but
         * minFloat(1f, NaN) gives 1f, because every comparison with NaN is false.
         */
        @JvmStatic
        fun minFloat(a: Float, b: Float): Float {
            return if (a > b) b else a
        }

        /**
         * Returns a unless a < b, so maxFloat(2f, 5f) gives 5f and equal inputs return a.
         */
        @JvmStatic
        fun maxFloat(a: Float, b: Float): Float {
            return if (a < b) b else a
        }

        @JvmStatic
        fun minLong(a: Long, b: Long): Long {
            return if (a > b) b else a
        }

        /**
         * True only when an active network exists and reports itself connected. With no active
         * network, activeNetworkInfo is null and the result is false.
         */
        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            var isConnected = false
            val connectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null) {
                if (activeNetwork.isConnected) {
                    isConnected = true;
                }
            }

            return isConnected
        }

        /**
         * Builds value parameter descriptors for newOwner by pairing each ValueParameterData with
         * the old descriptor at the same position. The type and default-value flag come from the
         * data. Index, annotations, name, crossinline, noinline and source come from the old
         * descriptor.
         */
        @JvmStatic
        fun copyValueParameters(
                newValueParametersTypes: Collection<ValueParameterData>,
                oldValueParameters: Collection<ValueParameterDescriptor>,
                newOwner: kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
        ): List<ValueParameterDescriptor> {
            // assert runs only with JVM assertions enabled; otherwise zip stops at the shorter
            // collection.
            assert(newValueParametersTypes.size == oldValueParameters.size)
            return newValueParametersTypes.zip(oldValueParameters)
                    .map { (data, descriptor) ->
                        ValueParameterDescriptorImpl(
                                newOwner, null,
                                descriptor.index,
                                descriptor.annotations,
                                descriptor.name, data.type,
                                data.hasDefaultValue,
                                descriptor.isCrossinline,
                                descriptor.isNoinline,
                                descriptor.varargElementType?.let {
                                    // A vararg element type is set only when the old parameter had
                                    // one. It is then computed by substituting data.type through
                                    // the substitutor obtained for newOwner.
                                    TypeSubstitutorHelper.substitute(newOwner).substitution.substitute(data.type)
                                }, descriptor.source

                        )
                    }
        }

        /**
         * The defaults let a caller pass only the error-type flag, and stub types then count as
         * equal to anything.
         */
        @JvmStatic
        fun createTypeCheckerState(
                isErrorTypeEqualsToAnything: Boolean,
                isStubTypeEqualsToAnything: Boolean = true,
                typeSystemContext: TypeSystemContext = TypeSystemContextImpl,
                kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.Default.INSTANCE,
                kotlinTypeRefiner: KotlinTypeRefiner = KotlinTypeRefiner.Default.INSTANCE
        ): TypeCheckerState {
            // DNN types are never equal to flexible ones and type variables are always allowed
            // (the two fixed constructor arguments). Callers can override only the other parameters.
            return TypeCheckerState(isErrorTypeEqualsToAnything, isStubTypeEqualsToAnything, false, true, typeSystemContext, kotlinTypePreparator, kotlinTypeRefiner)
        }

        /**
         * Counts down from start to end by 1, so (5, 2) yields 5, 4, 3, 2, and start < end gives
         * an empty progression.
         */
        @JvmStatic
        fun createIntProgression(start: Int, end: Int) = IntProgression.fromClosedRange(start, end, -1)

        /**
         * Finds the first supertype of c that is a class or enum class, skipping Any and Any?. It
         * returns that class's static scope when it is a LazyJavaStaticClassScope and otherwise
         * recurses into that class. It returns null once a class has no such supertype.
         */
        @JvmStatic
        fun findNearestDeclaredClass(c: ClassDescriptor): DeclaredClass? {
            var classifier: ClassDescriptor? = null
            for (supertype in c.defaultType.constructor.supertypes) {
                if (KotlinBuiltIns.isAnyOrNullableAny(supertype)) {
                    continue
                }
                val descriptor = supertype.constructor.declarationDescriptor
                if (ClassifierChecks.isClassOrEnumClass(descriptor)) {
                    classifier = descriptor as ClassDescriptor
                    break
                }
            }

            return if (classifier == null) {
                null
            } else {
                classifier.staticScope as? DeclaredClass
                        ?: findNearestDeclaredClass(classifier)
            }
        }

        /**
         * Keeps first, direction and bounds but uses step2 as the step size, and fromClosedRange
         * may pull last in. So 0..10 with step2 3 gives 0, 3, 6, 9, and 10 downTo 0 gives 10, 7,
         * 4, 1.
         */
        @JvmStatic
        fun withStep(step: IntProgression, step2: Int): IntProgression {
            if (step2 <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step2.")
            } else {
                return IntProgression.fromClosedRange(step.first, step.last, if (step.step > 0) step2 else -step2)
            }
        }

        @JvmStatic
        fun intRangeUntil(start: Int, endExclusive: Int): IntRange {
            // endExclusive - 1 would wrap to a huge value at Int.MIN_VALUE, so that case returns
            // EMPTY. Otherwise (2, 5) gives 2..4, and start >= endExclusive gives an empty range.
            if (endExclusive <= Integer.MIN_VALUE) {
                return IntRange.EMPTY
            } else {
                return IntRange(start, endExclusive - 1)
            }
        }

        /** Read-only list of the given elements, in order. */
        @JvmStatic
        fun <T> listOf(vararg elements: T): List<T> = elements.asList()

    }
