package app.api2

import app.attributes.AttributesHolder
import app.util.createDefaultGsonBuilder
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.google.gson.internal.bind.util.ISO8601Utils
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.retrofit.NyConverterFactory
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import datetime.ApiDateTime
import network.gson.NyGsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.text.ParsePosition
import java.util.Date

/**
 * The common set-up of the app's API clients: Retrofit builders get the shared OkHttp client, the
 * raw-String and Gson converters and the RxJava call adapter; GraphQL (BFF) clients get the shared
 * OkHttp client and the adapters of the schema's DateTime and JSON scalars.
 */
object CouponRepository {

    fun getBaseRetrofitBuilder(builder: Retrofit.Builder, client: OkHttpClient): Retrofit.Builder {
        return builder
            .client(client)
            .addConverterFactory(NyConverterFactory())
            .addConverterFactory(NyGsonConverterFactory(createDefaultGsonBuilder().create()))
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
    }

    fun getBaseBffClientBuilder(client: OkHttpClient): BffClientBuilder {
        val builder = ApolloClient.builder()
            .okHttpClient(client)
            .addCustomTypeAdapter(CustomType.DATETIME, DateTimeAdapter)
            .addCustomTypeAdapter(CustomType.JSON, JsonAdapter)
        return BffClientBuilder(builder)
    }

    /**
     * Builds one BFF client over an ApolloClient.Builder. HTTP GET applies to queries; a persisted
     * query client sends the query's hash first and the full document only when the server does
     * not know the hash yet (Apollo's automatic persisted queries, used when both flags are set).
     */
    class BffClientBuilder(private val builder: ApolloClient.Builder) {
        private var usePersistedQuery = false
        private var enableAutoPersistedQuery = false

        fun serverUrl(url: String): BffClientBuilder {
            builder.serverUrl(url)
            return this
        }

        fun setUseHttpGet(useHttpGet: Boolean): BffClientBuilder {
            builder.useHttpGetMethodForQueries(useHttpGet)
            return this
        }

        fun setUsePersistedQuery(usePersistedQuery: Boolean): BffClientBuilder {
            this.usePersistedQuery = usePersistedQuery
            return this
        }

        fun setEnableAutoPersistedQuery(enableAutoPersistedQuery: Boolean): BffClientBuilder {
            this.enableAutoPersistedQuery = enableAutoPersistedQuery
            return this
        }

        fun build(): ApolloClient {
            return builder
                .enableAutoPersistedQueries(usePersistedQuery && enableAutoPersistedQuery)
                .build()
        }
    }

    /** DateTime arrives as an ISO-8601 string (or epoch milliseconds) and is sent as ISO-8601 in UTC. */
    private object DateTimeAdapter : CustomTypeAdapter<ApiDateTime> {
        override fun decode(value: CustomTypeValue<*>): ApiDateTime {
            val raw = value.value
            if (raw is Number) {
                return ApiDateTime(raw.toLong())
            }
            val text = raw.toString()
            return ApiDateTime(ISO8601Utils.parse(text, ParsePosition(0)).time)
        }

        override fun encode(value: ApiDateTime): CustomTypeValue<*> {
            return CustomTypeValue.GraphQLString(ISO8601Utils.format(Date(value.toMillis()), true))
        }
    }

    /** JSON keeps the decoded value (maps, lists, numbers, strings) as it is. */
    private object JsonAdapter : CustomTypeAdapter<AttributesHolder> {
        override fun decode(value: CustomTypeValue<*>): AttributesHolder = AttributesHolder(value.value)

        override fun encode(value: AttributesHolder): CustomTypeValue<*> =
            value.raw?.let { CustomTypeValue.fromRawValue(it) } ?: CustomTypeValue.GraphQLNull
    }
}
