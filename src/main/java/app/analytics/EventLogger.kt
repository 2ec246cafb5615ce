package app.analytics

/**
 * The Facebook app-event logger NyApp installs at start in [FacebookEventLoggerHolder].
 */
class EventLogger
