/*
 * Builds the GraphQL query for one app ID and member code, and reads back the member's subscribed
 * back-in-stock count. The two constructor values become the query variables. composeRequestBody
 * writes those variables next to the minified QUERY_DOCUMENT and OPERATION_NAME. A response passes
 * through the parse overloads into SimpleOperationResponseParser, which calls responseFieldMapper,
 * so Data reads backInStock and BackInStock reads totalSubscribedCount. Each marshaller walks the
 * same fields the other way to write a parsed result back out.
 */
package com.torlanix.graphql.api.backinstock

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
 * How many back-in-stock alerts the member has subscribed.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Android_getBackInStockCountQuery(
  val appId: String,
  val memberCode: String
) : Query<Android_getBackInStockCountQuery.Data, Android_getBackInStockCountQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on each call. Its keys must match $appId and $memberCode in
    // QUERY_DOCUMENT and the variableName entries in Data's RESPONSE_FIELDS; for example appId
    // "a1" and memberCode "m9" give {appId=a1, memberCode=m9}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["appId"] = this@Android_getBackInStockCountQuery.appId
      this["memberCode"] = this@Android_getBackInStockCountQuery.memberCode
    }

    // Writes the same two values as valueMap into the request body. Both are declared String! in
    // the document and are non-null Kotlin Strings, so neither is ever written as null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("appId", this@Android_getBackInStockCountQuery.appId)
      writer.writeString("memberCode", this@Android_getBackInStockCountQuery.memberCode)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query's wrapped result type is Data itself, so parsed data, null included, passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser hands this the reader for the top-level data object, and Data.invoke
   * builds the tree from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other three parse overloads all end here; an IOException while reading the source reaches
   * the caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * This overload and the no-argument one always include the full document and never request
   * automatic persisted queries; only the three-argument overload lets a caller change either.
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
   * totalSubscribedCount is nullable, so a missing or null count in the response becomes null here
   * rather than zero.
   */
  data class BackInStock(
    val totalSubscribedCount: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@BackInStock.totalSubscribedCount)
    }

    companion object {
      /**
       * Index 0 is used by both marshaller and invoke, so any added field must be indexed the same
       * way in both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("totalSubscribedCount", "totalSubscribedCount", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): BackInStock = reader.run {
        val totalSubscribedCount = readInt(RESPONSE_FIELDS[0])
        BackInStock(
          totalSubscribedCount = totalSubscribedCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<BackInStock> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val backInStock: BackInStock?
  ) : Operation.Data {
    /**
     * A null backInStock is written as a null object rather than left out.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.backInStock?.marshaller())
    }

    companion object {
      /**
       * The argument map marks appId and memberCode as Variable references, so their values are
       * taken from variables() by the names given here, which must match the valueMap keys.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("backInStock", "backInStock", mapOf<String, Any>(
            "appId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "appId"),
            "memberCode" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "memberCode")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val backInStock = readObject<BackInStock>(RESPONSE_FIELDS[0]) { reader ->
          BackInStock(reader)
        }
        Data(
          backInStock = backInStock
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(). The three-argument composeRequestBody can send the operation
     * without its document, and then this identifier is what names it; keep it paired with
     * QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "dd68f4ccc2e9934a188a84a1e8211124f002046e6d11b78f23d10db5a84631ee"

    /**
     * trimMargin strips everything up to the leading pipe, each ${'$'} yields a literal dollar
     * sign for a variable, and minify then drops the layout whitespace once, when the companion
     * object is initialized.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_getBackInStockCount(${'$'}appId: String!, ${'$'}memberCode: String!) { backInStock(appId: ${'$'}appId, memberCode: ${'$'}memberCode) { totalSubscribedCount } }
          """.trimMargin()
        )

    /**
     * Must equal the operation name written in QUERY_DOCUMENT, since the request names the
     * operation to run by it.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_getBackInStockCount"
    }
  }
}
