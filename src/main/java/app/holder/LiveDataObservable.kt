package app.holder

/**
 * The process-wide navigator type kept in [NavigatorHolder].
 */
interface LiveDataObservable
