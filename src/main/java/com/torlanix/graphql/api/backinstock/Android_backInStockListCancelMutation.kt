/*
 * Builds the Android_backInStockListCancel mutation from four string ids and maps the reply into
 * Data, which holds an optional DeleteBackInStock carrying the server's message. All four
 * constructor values go into the variables object and, as "Variable" arguments, into the single
 * deleteBackInStock field. composeRequestBody passes the operation to
 * OperationRequestBodyComposer. parse goes through SimpleOperationResponseParser,
 * responseFieldMapper, Data.invoke and then DeleteBackInStock.invoke. Every member is a val, so an
 * instance holds no mutable state.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
 * Cancels the member's back-in-stock alert for one SKU; the server message says whether it worked.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Android_backInStockListCancelMutation(
  val appId: String,
  val skuId: String,
  val salePageId: String,
  val memberCode: String
) : Mutation<Android_backInStockListCancelMutation.Data, Android_backInStockListCancelMutation.Data, Operation.Variables> {
  /**
   * Kept out of the primary constructor, so two mutations with the same appId, skuId, salePageId
   * and memberCode are equal and hash alike.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // All four keys must match the variableName entries in Data.RESPONSE_FIELDS and the $-names in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["appId"] = this@Android_backInStockListCancelMutation.appId
      this["skuId"] = this@Android_backInStockListCancelMutation.skuId
      this["salePageId"] = this@Android_backInStockListCancelMutation.salePageId
      this["memberCode"] = this@Android_backInStockListCancelMutation.memberCode
    }

    // Each id is written as a JSON string, matching the String! declarations: a skuId of "123" is
    // sent as "123", not as a number.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("appId", this@Android_backInStockListCancelMutation.appId)
      writer.writeString("skuId", this@Android_backInStockListCancelMutation.skuId)
      writer.writeString("salePageId", this@Android_backInStockListCancelMutation.salePageId)
      writer.writeString("memberCode", this@Android_backInStockListCancelMutation.memberCode)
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

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT; this reply reads only the built-in String scalar.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * The first two overloads always send the full query text and never a persisted-query hash.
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

  /**
   * This is the only overload that lets the caller turn on persisted queries or leave out the
   * query text.
   */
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

  data class DeleteBackInStock(
    val message: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DeleteBackInStock.message)
    }

    companion object {
      /**
       * message is optional, so a reply without it gives message = null, and callers must allow
       * for no text at all.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("message", "message", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): DeleteBackInStock = reader.run {
        val message = readString(RESPONSE_FIELDS[0])
        DeleteBackInStock(
          message = message
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<DeleteBackInStock> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val deleteBackInStock: DeleteBackInStock?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.deleteBackInStock?.marshaller())
    }

    companion object {
      /**
       * Each argument is a variable resolved by name from variables().valueMap(). With appId "a"
       * and skuId "1", the field becomes deleteBackInStock(appId: "a", skuId: "1", …) with the
       * other two filled in the same way.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("deleteBackInStock", "deleteBackInStock", mapOf<String, Any>(
            "appId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "appId"),
            "skuId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "skuId"),
            "salePageId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "salePageId"),
            "memberCode" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "memberCode")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // For a null deleteBackInStock the lambda is not run, and Data.deleteBackInStock stays
        // null.
        val deleteBackInStock = readObject<DeleteBackInStock>(RESPONSE_FIELDS[0]) { reader ->
          DeleteBackInStock(reader)
        }
        Data(
          deleteBackInStock = deleteBackInStock
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(); Apollo uses it to identify this operation, for example when
     * persisted queries are on.
     */
    const val OPERATION_ID: String =
        "4152734f7849e3379a96e8f1b72a23ec27461b7f0c9ff8f74ac8df56274b7724"

    /**
     * All four variables are declared as non-null String. Adding or removing one means changing
     * the constructor, valueMap, marshaller, the argument map and this document together.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation Android_backInStockListCancel(${'$'}appId: String!, ${'$'}skuId: String!, ${'$'}salePageId: String!, ${'$'}memberCode: String!) { deleteBackInStock(appId: ${'$'}appId, skuId: ${'$'}skuId, salePageId: ${'$'}salePageId, memberCode: ${'$'}memberCode) { message } }
          """.trimMargin()
        )

    /**
     * Must equal the operation name in QUERY_DOCUMENT, "Android_backInStockListCancel".
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_backInStockListCancel"
    }
  }
}
