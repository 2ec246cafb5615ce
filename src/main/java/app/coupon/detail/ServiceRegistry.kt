package app.coupon.detail

import y1.AppServiceImpl

/** Holds the app's service implementation, set by NyApp at start. */
class ServiceRegistry private constructor() {

    var serviceImpl: AppServiceImpl? = null

    companion object {
        private val instance = ServiceRegistry()

        @JvmStatic
        fun getInstance(): ServiceRegistry = instance
    }
}
