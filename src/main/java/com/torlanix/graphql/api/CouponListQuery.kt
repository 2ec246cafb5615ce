/*
 * Builds the GraphQL request for a shop's coupons of one type and decodes the returned coupon ids.
 * The shop id and the type string are the inputs. They reach the request body through the
 * variables object, and the composer combines them with QUERY_DOCUMENT and OPERATION_ID. The
 * response is read through responseFieldMapper into Data, which holds a nullable list of
 * CouponList items, each with an optional id. Unlike the other queries, the list sits directly
 * under Data with no wrapper object in between.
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
 * The shop coupon list query the launch screen sends: the ids of the shop's coupons of a type.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Equality and hashCode depend on shopId and type only.
 */
data class CouponListQuery(
  val shopId: Int,
  val type: String
) : Query<CouponListQuery.Data, CouponListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@CouponListQuery.shopId
      this["type"] = this@CouponListQuery.type
    }

    // Writes shopId as Int and type as String to match Int! and String!; neither property can be
    // null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@CouponListQuery.shopId)
      writer.writeString("type", this@CouponListQuery.type)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed type and the returned type, so the value is passed through.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point for reading a response: the parser passes the root reader to this mapper, and
   * Data(it) reads the coupon list.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All parse overloads end here, after wrapping bytes in a Buffer or using DEFAULT adapters; read
   * failures throw IOException.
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
   * Short overloads send the full text with persisted queries off; the three-argument one takes
   * both choices from the caller.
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
   * Data from the response after executing this GraphQL operation: the shop's coupons of the asked
   * type.
   */
  data class Data(
    val couponList: List<CouponList?>?
  ) : Operation.Data {
    // Writes each coupon through its own marshaller; a null list is written as null, and a null
    // item as a null object.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.couponList) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
      }
    }

    companion object {
      /**
       * couponList takes both variables as arguments, so for shopId 5 and type "A" the field
       * stands for couponList(shopId: 5, type: "A") once resolved against variables().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("couponList", "couponList", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
            "type" to mapOf<String, Any>("kind" to "Variable", "variableName" to "type")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readList gives one item reader per element, and readObject on it builds a CouponList; an
        // empty list in the response yields an empty list, not null.
        val couponList = readList<CouponList>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<CouponList> { reader -> CouponList(reader) }
        }
        Data(
          couponList = couponList
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A single coupon, carrying only its id; the id is Int? because the field is optional.
   */
  data class CouponList(
    val id: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@CouponList.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("id", "id", null, true, null)
          )

      /**
       * Reads the id from index 0 straight into the constructor; a null id stays null.
       */
      operator fun invoke(reader: ResponseReader): CouponList = reader.run {
        CouponList(
          id = readInt(RESPONSE_FIELDS[0])
        )
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(); with persisted queries on, the request refers to the operation by
     * this id, so it stays paired with QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "712731d9cd19288f0d78d1d917c12c0d16df847573cb1bb358cfeffbc529ba0b"

    /**
     * ${'$'} writes a literal $ in the raw string, trimMargin removes the |, and minify compacts
     * the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query CouponList(${'$'}shopId: Int!, ${'$'}type: String!) { couponList(shopId: ${'$'}shopId, type: ${'$'}type) { id } }
          """.trimMargin()
        )

    /**
     * Returned by name(); it matches the name after "query" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CouponList"
    }
  }
}
