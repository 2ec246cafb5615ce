package app.util

import com.google.gson.GsonBuilder

/**
 * The GsonBuilder the Retrofit services' JSON converters start from: Gson's defaults, the model
 * fields being named as the server's JSON keys.
 */
fun createDefaultGsonBuilder(): GsonBuilder = GsonBuilder()
