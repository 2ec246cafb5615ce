/*
 * Process-wide holder for one nullable LiveDataObservable, null until assigned.
 */
package app.holder

object NavigatorHolder {
    var navigator: LiveDataObservable? = null
}
