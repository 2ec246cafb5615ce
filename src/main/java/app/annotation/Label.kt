/*
 * A runtime-retained annotation carrying one string, usable on fields, functions and value
 * parameters.
 */
package app.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class Label(val value: String = "")
