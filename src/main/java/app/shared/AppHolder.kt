/*
 * Keeps one process-wide LiveDataObservable reference, null until assigned.
 */
package app.shared

import app.holder.LiveDataObservable

object AppHolder {
    @JvmField
    var helper: LiveDataObservable? = null
}
