/*
 * Describes the Android_getAppInfo GraphQL query for the Apollo client, sent with one required
 * shopId. parse passes the response reader to responseFieldMapper, and Data reads appInfo. AppInfo
 * checks its __typename through a fragment condition, and only for AndroidAppInfo does
 * AsAndroidAppInfo read the package name and the isNonGooglePlay flag. The marshaller methods
 * write the same tree back in the same shape.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.ScalarTypeAdapters.Companion.DEFAULT
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import kotlin.Array
import kotlin.String
import kotlin.Suppress
import kotlin.collections.Map
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The app store information of the shop app; only the Android variant is read.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * shopId is the only variable and is required (Int!), so valueMap and the marshaller below write
 * it with no null case.
 */
data class Android_getAppInfoQuery(
  val shopId: Int
) : Query<Android_getAppInfoQuery.Data, Android_getAppInfoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_getAppInfoQuery.shopId
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@Android_getAppInfoQuery.shopId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All parse overloads end here. The ByteString forms copy into a Buffer, and the forms without
   * adapters use DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * The shorter composeRequestBody forms always include the query text and never use automatic
   * persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * AppInfo has no fields of its own. asAndroidAppInfo is filled only when the response's
   * __typename is AndroidAppInfo, so it is null for any other type even when appInfo itself is
   * present.
   */
  data class AppInfo(
    val asAndroidAppInfo: AsAndroidAppInfo?
  ) {
    // writeFragment puts the inner object's fields into this same object instead of nesting them
    // under a field name, mirroring the inline fragment in the query.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeFragment(this@AppInfo.asAndroidAppInfo?.marshaller())
    }

    companion object {
      /**
       * The single __typename entry carries a type condition for AndroidAppInfo. For example, a
       * response with __typename AndroidAppInfo has its packageName and isNonGooglePlay read,
       * while any other __typename leaves asAndroidAppInfo null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("AndroidAppInfo"))
          ))
          )

      operator fun invoke(reader: ResponseReader): AppInfo = reader.run {
        val asAndroidAppInfo = readFragment<AsAndroidAppInfo>(RESPONSE_FIELDS[0]) { reader ->
          AsAndroidAppInfo(reader)
        }
        AppInfo(
          asAndroidAppInfo = asAndroidAppInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AppInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Both fields are nullable and marked optional in RESPONSE_FIELDS, so a missing packageName or
   * flag becomes null.
   */
  data class AsAndroidAppInfo(
    val packageName: String?,
    val isNonGooglePlay: Boolean?
  ) {
    /**
     * Writes packageName and isNonGooglePlay at indexes 0 and 1, the same order invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsAndroidAppInfo.packageName)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@AsAndroidAppInfo.isNonGooglePlay)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("packageName", "packageName", null, true, null),
          ResponseField.forBoolean("isNonGooglePlay", "isNonGooglePlay", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): AsAndroidAppInfo = reader.run {
        val packageName = readString(RESPONSE_FIELDS[0])
        val isNonGooglePlay = readBoolean(RESPONSE_FIELDS[1])
        AsAndroidAppInfo(
          packageName = packageName,
          isNonGooglePlay = isNonGooglePlay
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsAndroidAppInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val appInfo: AppInfo?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.appInfo?.marshaller())
    }

    companion object {
      /**
       * appInfo takes shopId by reference to the query variable, matching appInfo(shopId: $shopId)
       * in QUERY_DOCUMENT, so the value comes from variables() at run time.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("appInfo", "appInfo", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shopId")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val appInfo = readObject<AppInfo>(RESPONSE_FIELDS[0]) { reader ->
          AppInfo(reader)
        }
        Data(
          appInfo = appInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(); it is a constant, not derived here from QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "e16ad722ff295ad49ddb5328147efb9e4fce4515edc65d1aabc4a88c5f30e0d1"

    /**
     * The query asks for __typename next to the inline fragment '... on AndroidAppInfo', and that
     * __typename is what the fragment condition in AppInfo tests.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_getAppInfo(${'$'}shopId: Int!) { appInfo(shopId: ${'$'}shopId) { __typename ... on AndroidAppInfo { packageName isNonGooglePlay } } }
          """.trimMargin()
        )

    /**
     * Matches the name after 'query' in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_getAppInfo"
    }
  }
}
