package app.api

import com.torlanix.retrofit.apiservice.DynamicApiService

/**
 * Holds the service for calls made to full URLs. Assign it before first use, since reading an unset
 * lateinit throws.
 */
object DynamicApiHolder {
    lateinit var dynamicApiService: DynamicApiService
}
