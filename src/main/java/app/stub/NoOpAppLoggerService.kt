package app.stub

import com.torlanix.retrofit.apiservice.AppLoggerService

/**
 * Stands in when the app logger is disabled or has no domain; it sends nothing.
 */
class NoOpAppLoggerService : AppLoggerService
