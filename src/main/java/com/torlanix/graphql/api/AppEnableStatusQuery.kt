/*
 * Builds the GraphQL request that asks whether the app is enabled for one shop id and one platform
 * string, and decodes the answer. The query object holds the two inputs and exposes them through
 * its variables object. The composer combines those inputs with QUERY_DOCUMENT, OPERATION_ID and
 * OPERATION_NAME into a request body. Every parse overload reads the response through
 * responseFieldMapper into the chain Data → AppState → AppEnableStatus. Each nested type reads and
 * writes its fields through its own private RESPONSE_FIELDS array, so the document text, the
 * variable names and those arrays must all describe the same shape.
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
 * Whether the shop app is enabled on this platform.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Only shopId and platform take part in the data class equals and hashCode, so two queries with
 * the same inputs compare equal and the variables object is left out.
 */
data class AppEnableStatusQuery(
  val shopId: Int,
  val platform: String
) : Query<AppEnableStatusQuery.Data, AppEnableStatusQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@AppEnableStatusQuery.shopId
      this["platform"] = this@AppEnableStatusQuery.platform
    }

    // Writes shopId as an Int and platform as a String, matching the Int! and String! types the
    // document declares; both properties are non-null, so no null is written here.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@AppEnableStatusQuery.shopId)
      writer.writeString("platform", this@AppEnableStatusQuery.platform)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the parsed type and the wrapped type, so the parsed value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Root of response parsing: the parser hands this mapper a reader over the response data, and
   * Data's companion invoke builds the whole tree from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload ends here; the other three only wrap a ByteString in a Buffer or fill in
   * the DEFAULT scalar adapters. A failure while reading surfaces as IOException.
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
   * Both short overloads send the full query text with autoPersistQueries off; only the
   * three-argument overload lets the caller choose these flags.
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
   * Middle level of the response, read from the appState field. Its one child is nullable, so a
   * null appEnableStatus in the response gives an AppState whose property is null.
   */
  data class AppState(
    val appEnableStatus: AppEnableStatus?
  ) {
    // Writes the child back out through the child's own marshaller; when the child is null, a null
    // object is written instead.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@AppState.appEnableStatus?.marshaller())
    }

    companion object {
      /**
       * Index 0 is the only entry and is shared by invoke and marshaller; the true argument marks
       * the field optional, in line with the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("appEnableStatus", "appEnableStatus", null, true, null)
          )

      /**
       * readObject hands the lambda a reader scoped to the nested object, and AppEnableStatus
       * builds itself from that reader.
       */
      operator fun invoke(reader: ResponseReader): AppState = reader.run {
        val appEnableStatus = readObject<AppEnableStatus>(RESPONSE_FIELDS[0]) { reader ->
          AppEnableStatus(reader)
        }
        AppState(
          appEnableStatus = appEnableStatus
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for callers that take a mapper rather than a
       * function; the capitalised name is the reason FunctionName is suppressed.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AppState> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Leaf of the response. isEnable is Boolean?, so a missing or null flag stays null instead of
   * turning into false.
   */
  data class AppEnableStatus(
    val isEnable: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@AppEnableStatus.isEnable)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("isEnable", "isEnable", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): AppEnableStatus = reader.run {
        val isEnable = readBoolean(RESPONSE_FIELDS[0])
        AppEnableStatus(
          isEnable = isEnable
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AppEnableStatus> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val appState: AppState?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.appState?.marshaller())
    }

    companion object {
      /**
       * The appState field takes both operation variables as arguments. Each entry names the
       * variable that fills it, so for shopId 7 and platform "ios" the field stands for
       * appState(shopId: 7, platform: "ios") once resolved against variables().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("appState", "appState", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shopId"),
            "platform" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "platform")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val appState = readObject<AppState>(RESPONSE_FIELDS[0]) { reader ->
          AppState(reader)
        }
        Data(
          appState = appState
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(). A request composed with autoPersistQueries set names the
     * operation by this id, so the id must stay paired with QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "ca88b091d65a9f6a8a7a12fc2840809b17629fbcfcd086246a9d3dcc8e92caf3"

    /**
     * In the raw string, ${'$'} yields a literal $, so the text reads $shopId. trimMargin strips
     * the leading |, and minify compacts the whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query AppEnableStatus(${'$'}shopId: Int!, ${'$'}platform: String!) { appState(shopId: ${'$'}shopId, platform: ${'$'}platform) { appEnableStatus { isEnable } } }
          """.trimMargin()
        )

    /**
     * Returned by name(); it matches the name that follows "query" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AppEnableStatus"
    }
  }
}
