/*
 * Describes the Android_getEcouponList query, which takes only a language, and maps its reply into
 * a list of coupon groups. Each group holds coupon entries with a type, a count and start and end
 * times. parse hands the reply to SimpleOperationResponseParser, which calls responseFieldMapper.
 * Data then reads each ShopECouponList, and each of those reads its ECouponList entries. The two
 * time fields are custom DATETIME scalars, so turning them into ApiDateTime depends on the
 * ScalarTypeAdapters passed to parse.
 */
package com.torlanix.graphql.api.customui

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
import com.torlanix.graphql.api.type.CustomType
import datetime.ApiDateTime
import java.io.IOException
import kotlin.Array
import kotlin.String
import kotlin.Suppress
import kotlin.collections.Map
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The shop's e-coupons, for the coupon badge.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Android_getEcouponListQuery(
  val lang: String
) : Query<Android_getEcouponListQuery.Data, Android_getEcouponListQuery.Data, Operation.Variables> {
  /**
   * Only lang is sent, and it is required, so valueMap and marshaller always carry it with no
   * optional branch.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["lang"] = this@Android_getEcouponListQuery.lang
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("lang", this@Android_getEcouponListQuery.lang)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing starts here: Data(it) reads shopECouponList and, below it, every coupon entry.
   */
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
   * Falls back to the DEFAULT adapters, so startDateTime and endDateTime are decoded by whatever
   * adapter DEFAULT holds for CustomType.DATETIME.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * Builds a body that includes the query text and has no persisted-query extension, using the
   * caller's adapters for custom scalars.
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
   * One group of coupons. Unlike Data's outer list, its eCouponList may contain null entries, and
   * they are kept.
   */
  data class ShopECouponList(
    val eCouponList: List<ECouponList?>?
  ) {
    // Null entries are written back as JSON nulls through value?.marshaller(), so a round trip
    // keeps the list's length and the position of each entry.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@ShopECouponList.eCouponList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("eCouponList", "eCouponList", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): ShopECouponList = reader.run {
        // There is no it!! here: a reply [c1, null] keeps its null and has size 2, and a missing
        // list gives eCouponList = null.
        val eCouponList = readList<ECouponList>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<ECouponList> { reader ->
            ECouponList(reader)
          }
        }
        ShopECouponList(
          eCouponList = eCouponList
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ShopECouponList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One coupon entry. Every field is optional, so an entry may carry any mix of nulls.
   */
  data class ECouponList(
    val typeDef: String?,
    val couponTotalCount: Int?,
    val startDateTime: ApiDateTime?,
    val endDateTime: ApiDateTime?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ECouponList.typeDef)
      writer.writeInt(RESPONSE_FIELDS[1], this@ECouponList.couponTotalCount)
      // These casts hold only because entries 2 and 3 are built with forCustomType; building them
      // with another factory would make the casts throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@ECouponList.startDateTime)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@ECouponList.endDateTime)
    }

    companion object {
      /**
       * Both time entries are tied to CustomType.DATETIME, which selects the scalar adapter used
       * to convert between the reply value and ApiDateTime.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("typeDef", "typeDef", null, true, null),
          ResponseField.forInt("couponTotalCount", "couponTotalCount", null, true, null),
          ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.DATETIME, null),
          ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.DATETIME, null)
          )

      operator fun invoke(reader: ResponseReader): ECouponList = reader.run {
        val typeDef = readString(RESPONSE_FIELDS[0])
        val couponTotalCount = readInt(RESPONSE_FIELDS[1])
        // readCustomType converts through the adapter for CustomType.DATETIME, and a null or
        // missing value gives null.
        val startDateTime = readCustomType<ApiDateTime>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val endDateTime = readCustomType<ApiDateTime>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        ECouponList(
          typeDef = typeDef,
          couponTotalCount = couponTotalCount,
          startDateTime = startDateTime,
          endDateTime = endDateTime
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ECouponList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val shopECouponList: List<ShopECouponList>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.shopECouponList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * The lang argument refers to the query's lang variable by name, so the name must match the
       * key written in valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("shopECouponList", "shopECouponList", mapOf<String, Any>(
            "lang" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "lang")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The outer list may be null, but each group in it must be present: a null element fails
        // it!! with a NullPointerException.
        val shopECouponList = readList<ShopECouponList>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<ShopECouponList> { reader ->
            ShopECouponList(reader)
          }
        }?.map { it!! }
        Data(
          shopECouponList = shopECouponList
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(); sent only when the body is composed with autoPersistQueries true.
     */
    const val OPERATION_ID: String =
        "cba31a5cdef0591830b48177627087701d2ee79b0f7ee9abce9a5f6d6b7c0b13"

    /**
     * Selects only eCouponList and its four fields. Any change here needs the same change in the
     * RESPONSE_FIELDS of ShopECouponList and ECouponList.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_getEcouponList(${'$'}lang: String!) { shopECouponList(lang: ${'$'}lang) { eCouponList { typeDef couponTotalCount startDateTime endDateTime } } }
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_getEcouponList"
    }
  }
}
