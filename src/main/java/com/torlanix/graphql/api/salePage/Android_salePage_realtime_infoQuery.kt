/*
 * Describes one Apollo GraphQL query that fetches a sale page's price, suggest price and stock
 * quantities for a given sale page id, shop id and source type. The query object gives its three
 * constructor values as variables, the minified query document and its name to
 * OperationRequestBodyComposer, which builds the request body. The parse overloads hand the
 * response to SimpleOperationResponseParser, which calls responseFieldMapper so that Data,
 * SalePage, RealTimeData and SellingQty each read their own fields from a ResponseReader. Each
 * nested type also has a marshaller that writes its fields back by index into the same
 * RESPONSE_FIELDS table its invoke reads from, so reading and writing share one field list per
 * type.
 */
package com.torlanix.graphql.api.salePage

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
import com.torlanix.graphql.api.type.SalePageSourceType
import java.io.IOException
import kotlin.Array
import kotlin.String
import kotlin.Suppress
import kotlin.collections.Map
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The uncached part of a sale page: its current price and suggest price and the stock left.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Android_salePage_realtime_infoQuery(
  val salePageId: String,
  val shopId: Int,
  val sourceType: SalePageSourceType
) : Query<Android_salePage_realtime_infoQuery.Data, Android_salePage_realtime_infoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // valueMap keeps the raw values, including the SalePageSourceType enum itself, while the
    // marshaller below writes the enum's rawValue string. The keys must match the $-variable names
    // declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["salePageId"] = this@Android_salePage_realtime_infoQuery.salePageId
      this["shopId"] = this@Android_salePage_realtime_infoQuery.shopId
      this["sourceType"] = this@Android_salePage_realtime_infoQuery.sourceType
    }

    // All three values are non-null, which matches the String!, Int! and SalePageSourceType!
    // declarations in the query document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("salePageId", this@Android_salePage_realtime_infoQuery.salePageId)
      writer.writeInt("shopId", this@Android_salePage_realtime_infoQuery.shopId)
      // The enum is sent as its rawValue string, not as the enum object that valueMap holds.
      writer.writeString("sourceType", this@Android_salePage_realtime_infoQuery.sourceType.rawValue)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type and the wrapped type of this Query are both Data, so the parsed value is
   * returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser calls this mapper on the top-level data object, and Data.invoke then reads
   * salePage and everything below it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other three parse overloads all end here. ByteString input is first written into an okio
   * Buffer, and calls made without adapters use ScalarTypeAdapters.DEFAULT.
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
   * By default the full query document is included and automatic persisted queries are off. The
   * three-argument overload lets callers set both flags themselves.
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
   * Both selections of salePage are nullable because both RESPONSE_FIELDS entries pass true as the
   * optional argument.
   */
  data class SalePage(
    val realTimeData: RealTimeData?,
    val sellingQty: List<SellingQty?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@SalePage.realTimeData?.marshaller())
      // Each list item is written through its own marshaller, and a null item passes a null
      // marshaller.
      writer.writeList(RESPONSE_FIELDS[1], this@SalePage.sellingQty) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("realTimeData", "realTimeData", null, true, null),
          ResponseField.forList("sellingQty", "sellingQty", null, true, null)
          )

      /**
       * Fields are read in RESPONSE_FIELDS order. sellingQty is a list of objects, so each element
       * gets its own nested reader that builds one SellingQty.
       */
      operator fun invoke(reader: ResponseReader): SalePage = reader.run {
        val realTimeData = readObject<RealTimeData>(RESPONSE_FIELDS[0]) { reader ->
          RealTimeData(reader)
        }
        val sellingQty = readList<SellingQty>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<SellingQty> { reader ->
            SellingQty(reader)
          }
        }
        SalePage(
          realTimeData = realTimeData,
          sellingQty = sellingQty
        )
      }

      /**
       * Wraps invoke so this type can be used wherever a ResponseFieldMapper is expected.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * price and suggestPrice are typed Any? because they are read as CustomType.DECIMAL, and their
   * Kotlin type depends on the ScalarTypeAdapters passed to parse.
   */
  data class RealTimeData(
    val price: Any?,
    val suggestPrice: Any?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, this@RealTimeData.price)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@RealTimeData.suggestPrice)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forCustomType("price", "price", null, true, CustomType.DECIMAL, null),
          ResponseField.forCustomType("suggestPrice", "suggestPrice", null, true, CustomType.DECIMAL, null)
          )

      operator fun invoke(reader: ResponseReader): RealTimeData = reader.run {
        val price = readCustomType<Any>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)
        val suggestPrice = readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        RealTimeData(
          price = price,
          suggestPrice = suggestPrice
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<RealTimeData> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds one entry of the sellingQty list. stockQty is nullable because its field is declared
   * optional.
   */
  data class SellingQty(
    val stockQty: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@SellingQty.stockQty)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("stockQty", "stockQty", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): SellingQty = reader.run {
        val stockQty = readInt(RESPONSE_FIELDS[0])
        SellingQty(
          stockQty = stockQty
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SellingQty> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val salePage: SalePage?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.salePage?.marshaller())
    }

    companion object {
      /**
       * The salePage field lists its arguments as variable references. Each argument maps kind
       * Variable to the query variable that fills it, mirroring salePage(salePageId: $salePageId,
       * shopId: $shopId, sourceType: $sourceType) in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("salePage", "salePage", mapOf<String, Any>(
            "salePageId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "salePageId"),
            "shopId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shopId"),
            "sourceType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "sourceType")), true, null)
          )

      /**
       * Because the field is optional, a null salePage in the response gives Data(salePage = null)
       * rather than an error.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val salePage = readObject<SalePage>(RESPONSE_FIELDS[0]) { reader ->
          SalePage(reader)
        }
        Data(
          salePage = salePage
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * This id is returned by operationId(). It is kept separate from the query text, so editing
     * QUERY_DOCUMENT does not change it.
     */
    const val OPERATION_ID: String =
        "b28759c5e910df607e08e29f0cef2c26f39d67f225e2242b6b455fc0136e7b12"

    /**
     * The text is minified once, when the class loads. Each $ is written as ${'$'} because the raw
     * string would otherwise read it as a Kotlin template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_salePage_realtime_info(${'$'}salePageId: String!, ${'$'}shopId: Int!, ${'$'}sourceType: SalePageSourceType!) { salePage(salePageId: ${'$'}salePageId, shopId: ${'$'}shopId, sourceType: ${'$'}sourceType) { realTimeData { price suggestPrice } sellingQty { stockQty } } }
          """.trimMargin()
        )

    /**
     * This name matches the one after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_salePage_realtime_info"
    }
  }
}
