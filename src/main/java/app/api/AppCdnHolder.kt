/*
 * Holds one process-wide AppCdnService; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.api

import com.torlanix.retrofit.apiservice.AppCdnService

object AppCdnHolder {
    lateinit var appCdnService: AppCdnService
}
