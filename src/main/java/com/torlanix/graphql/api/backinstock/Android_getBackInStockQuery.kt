/*
 * Builds the GraphQL query that takes a language, shop ID and SKU ID and fetches the subscribed
 * back-in-stock SKU entries, selecting only each entry's __typename. What a caller can learn from
 * the result is therefore only whether entries exist, how many there are and of what type. The
 * three constructor values become the variables written next to QUERY_DOCUMENT. A response runs
 * through parse and SimpleOperationResponseParser down Data, BackInStock, SubscribedSku and
 * SkuList. The outer objects may be null, but skuList entries and each __typename are declared
 * non-null, and the readers throw when a response breaks that.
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
 * The subscribed back-in-stock SKUs.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Android_getBackInStockQuery(
  val lang: String,
  val shopId: String,
  val skuId: String
) : Query<Android_getBackInStockQuery.Data, Android_getBackInStockQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Every value is a String, IDs included; for example lang "en", shopId "7" and skuId "42" give
    // three string entries. The keys must match the $ names in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["lang"] = this@Android_getBackInStockQuery.lang
      this["shopId"] = this@Android_getBackInStockQuery.shopId
      this["skuId"] = this@Android_getBackInStockQuery.skuId
    }

    // Writes the three non-null strings in the order the document declares them, matching their
    // String! types.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("lang", this@Android_getBackInStockQuery.lang)
      writer.writeString("shopId", this@Android_getBackInStockQuery.shopId)
      writer.writeString("skuId", this@Android_getBackInStockQuery.skuId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed and the wrapped result, so nothing is transformed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Invoked by the response parser on the top-level data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other parse overloads end here; read failures surface as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload can parse them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * Both default overloads send the full document without persisted queries; only the
   * three-argument overload can change that.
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
   * subscribedSku is nullable, so a missing object gives a BackInStock whose subscribedSku is
   * null.
   */
  data class BackInStock(
    val subscribedSku: SubscribedSku?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@BackInStock.subscribedSku?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("subscribedSku", "subscribedSku", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): BackInStock = reader.run {
        val subscribedSku = readObject<SubscribedSku>(RESPONSE_FIELDS[0]) { reader ->
          SubscribedSku(reader)
        }
        BackInStock(
          subscribedSku = subscribedSku
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<BackInStock> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class SubscribedSku(
    val skuList: List<SkuList>?
  ) {
    /**
     * The element type is non-null SkuList, so each entry's marshaller is called directly; only
     * the list itself may be null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@SubscribedSku.skuList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("skuList", "skuList", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): SubscribedSku = reader.run {
        // The it!! makes a null element in skuList throw NullPointerException, failing the whole
        // parse rather than keeping a gap. A null or missing skuList still yields null, because
        // ?.map is skipped.
        val skuList = readList<SkuList>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<SkuList> { reader ->
            SkuList(reader)
          }
        }?.map { it!! }
        SubscribedSku(
          skuList = skuList
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SubscribedSku> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds only the GraphQL __typename, the single field the document selects for each entry.
   */
  data class SkuList(
    val __typename: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SkuList.__typename)
    }

    companion object {
      /**
       * false marks __typename as non-nullable, matching the non-null String property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): SkuList = reader.run {
        // The !! makes a missing or null __typename throw NullPointerException instead of building
        // a SkuList.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        SkuList(
          __typename = __typename
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SkuList> = ResponseFieldMapper { invoke(it) }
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
       * lang, shopId and skuId are Variable references resolved from variables() by these names,
       * which must stay equal to the valueMap keys.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("backInStock", "backInStock", mapOf<String, Any>(
            "lang" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "lang"),
            "shopId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shopId"),
            "skuId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "skuId")), true, null)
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
     * Returned by operationId(). It identifies the operation when the three-argument
     * composeRequestBody leaves the document out, so keep it paired with QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "308ab7b98637b1c1f0a570cbc1ddacbd2e2a4dbb78c99d6e8c6284b78ba7f4bd"

    /**
     * trimMargin strips the margin, ${'$'} yields literal dollar signs for the three variables,
     * and minify removes the layout whitespace once at companion initialization.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_getBackInStock(${'$'}lang: String!, ${'$'}shopId: String!, ${'$'}skuId: String!) { backInStock(lang: ${'$'}lang, shopId: ${'$'}shopId, skuId: ${'$'}skuId) { subscribedSku { skuList { __typename } } } }
          """.trimMargin()
        )

    /**
     * Must equal the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_getBackInStock"
    }
  }
}
