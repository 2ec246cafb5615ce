/*
 * Builds the GraphQL query for one app ID and member code, and reads back the list of products the
 * member has back-in-stock alerts on. The constructor values feed the variables object, which the
 * request composer writes next to the minified QUERY_DOCUMENT. A response runs through parse into
 * SimpleOperationResponseParser and then down Data, BackInStock and SubscribedProduct. Each of
 * these reads its own RESPONSE_FIELDS array by index, and its marshaller retraces the same tree to
 * write a result back out. Every response field is declared nullable, so any level can come back
 * null, and price goes through a custom scalar adapter.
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
import com.torlanix.graphql.api.type.CustomType
import java.io.IOException
import kotlin.Array
import kotlin.String
import kotlin.Suppress
import kotlin.collections.List
import kotlin.collections.Map
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The back-in-stock alerts the member subscribed to, one product (sale page + SKU) each.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Android_getBackInStockListQuery(
  val appId: String,
  val memberCode: String
) : Query<Android_getBackInStockListQuery.Data, Android_getBackInStockListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Rebuilt on each call. The keys must match the $appId and $memberCode names in QUERY_DOCUMENT
    // and the variableName entries in Data's RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["appId"] = this@Android_getBackInStockListQuery.appId
      this["memberCode"] = this@Android_getBackInStockListQuery.memberCode
    }

    // Writes the same two non-null strings as valueMap into the request body, matching the String!
    // declarations in the document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("appId", this@Android_getBackInStockListQuery.appId)
      writer.writeString("memberCode", this@Android_getBackInStockListQuery.memberCode)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed and the wrapped type here, so it is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Called by the response parser with the reader for the top-level data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All parse overloads funnel into this one; IOException from the source propagates to the
   * caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so they can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * The default overloads always send the document and never request persisted queries; the
   * three-argument overload is the only way to change that.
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
   * Both the list and each item may be null. Null items stay in place rather than being dropped,
   * so a response of [x, null] keeps size 2 and callers must check both levels.
   */
  data class BackInStock(
    val subscribedProducts: List<SubscribedProduct?>?
  ) {
    // A null item is written as a null object, so each product keeps the index it was read from.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@BackInStock.subscribedProducts) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("subscribedProducts", "subscribedProducts", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): BackInStock = reader.run {
        // Each element is read as an object through SubscribedProduct.invoke; a JSON null element
        // stays null in the list.
        val subscribedProducts = readList<SubscribedProduct>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<SubscribedProduct> { reader ->
            SubscribedProduct(reader)
          }
        }
        BackInStock(
          subscribedProducts = subscribedProducts
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<BackInStock> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * salePageId and skuId are Int here, but Android_subscribeBackInStockMutation takes them as
   * String, so a product with salePageId 123 must be passed there as "123".
   */
  data class SubscribedProduct(
    val salePageId: Int?,
    val skuId: Int?,
    val title: String?,
    val skuPropertyName: String?,
    val price: Any?,
    val picUrl: String?,
    val salePageKind: String?,
    val hiddenPageUrl: String?,
    val itemCategory: String?
  ) {
    /**
     * Writes the nine fields at the same indices that invoke reads. price needs the cast to
     * CustomTypeField so the writer goes through the scalar adapter instead of writing a plain
     * value.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@SubscribedProduct.salePageId)
      writer.writeInt(RESPONSE_FIELDS[1], this@SubscribedProduct.skuId)
      writer.writeString(RESPONSE_FIELDS[2], this@SubscribedProduct.title)
      writer.writeString(RESPONSE_FIELDS[3], this@SubscribedProduct.skuPropertyName)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@SubscribedProduct.price)
      writer.writeString(RESPONSE_FIELDS[5], this@SubscribedProduct.picUrl)
      writer.writeString(RESPONSE_FIELDS[6], this@SubscribedProduct.salePageKind)
      writer.writeString(RESPONSE_FIELDS[7], this@SubscribedProduct.hiddenPageUrl)
      writer.writeString(RESPONSE_FIELDS[8], this@SubscribedProduct.itemCategory)
    }

    companion object {
      /**
       * The order fixes the indices shared by marshaller and invoke, 0 for salePageId through 8
       * for itemCategory. price at 4 is the only custom-typed field, mapped to CustomType.DECIMAL,
       * so reordering or inserting here means updating every index and the cast below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("salePageId", "salePageId", null, true, null),
          ResponseField.forInt("skuId", "skuId", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("skuPropertyName", "skuPropertyName", null, true, null),
          ResponseField.forCustomType("price", "price", null, true, CustomType.DECIMAL, null),
          ResponseField.forString("picUrl", "picUrl", null, true, null),
          ResponseField.forString("salePageKind", "salePageKind", null, true, null),
          ResponseField.forString("hiddenPageUrl", "hiddenPageUrl", null, true, null),
          ResponseField.forString("itemCategory", "itemCategory", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): SubscribedProduct = reader.run {
        val salePageId = readInt(RESPONSE_FIELDS[0])
        val skuId = readInt(RESPONSE_FIELDS[1])
        val title = readString(RESPONSE_FIELDS[2])
        val skuPropertyName = readString(RESPONSE_FIELDS[3])
        // What Kotlin type price holds depends on the adapter registered for CustomType.DECIMAL in
        // the ScalarTypeAdapters given to parse, which is why the field is Any? and callers must
        // cast it.
        val price = readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        val picUrl = readString(RESPONSE_FIELDS[5])
        val salePageKind = readString(RESPONSE_FIELDS[6])
        val hiddenPageUrl = readString(RESPONSE_FIELDS[7])
        val itemCategory = readString(RESPONSE_FIELDS[8])
        SubscribedProduct(
          salePageId = salePageId,
          skuId = skuId,
          title = title,
          skuPropertyName = skuPropertyName,
          price = price,
          picUrl = picUrl,
          salePageKind = salePageKind,
          hiddenPageUrl = hiddenPageUrl,
          itemCategory = itemCategory
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SubscribedProduct> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val backInStock: BackInStock?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.backInStock?.marshaller())
    }

    companion object {
      /**
       * appId and memberCode are marked as Variable references and resolved from variables() by
       * these names, which must stay equal to the valueMap keys.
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
     * Returned by operationId(). When the three-argument composeRequestBody omits the document,
     * the operation is identified by this value, so keep it paired with QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "f5f41149d5e046c757ee612cc6fa5a024f1928276c2ba4ef664ae78c46938acb"

    /**
     * trimMargin removes the margin up to the pipe, ${'$'} produces literal dollar signs, and
     * minify collapses the whitespace once at companion initialization; the field list must match
     * SubscribedProduct's RESPONSE_FIELDS.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_getBackInStockList(${'$'}appId: String!, ${'$'}memberCode: String!) { backInStock(appId: ${'$'}appId, memberCode: ${'$'}memberCode) { subscribedProducts { salePageId skuId title skuPropertyName price picUrl salePageKind hiddenPageUrl itemCategory } } }
          """.trimMargin()
        )

    /**
     * Must match the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_getBackInStockList"
    }
  }
}
