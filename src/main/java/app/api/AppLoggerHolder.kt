/*
 * Holds one process-wide AppLoggerService; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.api

import com.torlanix.retrofit.apiservice.AppLoggerService

object AppLoggerHolder {
    lateinit var appLoggerService: AppLoggerService
}
