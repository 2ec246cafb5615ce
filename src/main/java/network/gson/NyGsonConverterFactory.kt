package network.gson

/**
 * The app's Gson converter factory, [GsonConverterFactory] (it reads the whole body first so a
 * parse error carries the text).
 */
typealias NyGsonConverterFactory = GsonConverterFactory
