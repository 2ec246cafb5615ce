/*
 * Holds the login API service, which must be assigned before first use.
 */
package app.api

import com.torlanix.retrofit.apiservice.LoginApiService

object LoginApiHolder {
    lateinit var loginApiService: LoginApiService
}
