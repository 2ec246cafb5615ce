/*
 * Requests the favoriteList field for one shop id and maps the JSON reply into Data, then
 * FavoriteList, then a list of Favorite rows. shopId travels through variables into the request
 * body and, as a "Variable" argument, into the favoriteList field. On parse,
 * SimpleOperationResponseParser calls responseFieldMapper. Data.invoke then reads favoriteList,
 * and FavoriteList.invoke reads each list item with Favorite.invoke. The marshaller methods walk
 * the same tree back out, each writing its fields in its own RESPONSE_FIELDS order. Below Data,
 * any object, list, element or field may be null.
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
import com.torlanix.graphql.api.type.CustomType
import java.io.IOException
import kotlin.Array
import kotlin.String
import kotlin.Suppress
import kotlin.collections.Map
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The member's favourite (traced) sale pages.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class FavoriteListQuery(
  val shopId: Int
) : Query<FavoriteListQuery.Data, FavoriteListQuery.Data, Operation.Variables> {
  /**
   * Kept out of the primary constructor, so equality and hashCode of FavoriteListQuery come from
   * shopId only.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "shopId" must stay equal to the variableName in Data.RESPONSE_FIELDS, because the
    // favoriteList argument is looked up by that name.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@FavoriteListQuery.shopId
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@FavoriteListQuery.shopId)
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
   * Without explicit adapters the DEFAULT set is used, so price and suggestPrice are decoded
   * without any DECIMAL adapter the caller could pass to the two-argument overload.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * Always sends the full query text and never a persisted-query hash.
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

  data class FavoriteList(
    val favorites: List<Favorite?>?
  ) {
    // value?. covers a null favorites list, and a null element passes a null marshaller, so nulls
    // are written back as nulls.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@FavoriteList.favorites) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      /**
       * optional = true: a missing or null favorites key gives favorites = null instead of an
       * error.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("favorites", "favorites", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): FavoriteList = reader.run {
        // Each element is read as an object through Favorite.invoke. A null element stays null in
        // the list, so callers must handle both a null list and null items.
        val favorites = readList<Favorite>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Favorite> { reader ->
            Favorite(reader)
          }
        }
        FavoriteList(
          favorites = favorites
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<FavoriteList> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Favorite(
    val salePageId: Int?,
    val title: String?,
    val picUrl: String?,
    val suggestPrice: Any?,
    val price: Any?,
    val shopId: Int?,
    val saleProductSkuId: Int?
  ) {
    /**
     * Uses the same indexes as the companion's RESPONSE_FIELDS and invoke; reordering that array
     * shifts what every index here refers to.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@Favorite.salePageId)
      writer.writeString(RESPONSE_FIELDS[1], this@Favorite.title)
      writer.writeString(RESPONSE_FIELDS[2], this@Favorite.picUrl)
      // These casts hold only because entries 3 and 4 come from forCustomType. A plain field at
      // those indexes would make the cast throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Favorite.suggestPrice)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@Favorite.price)
      writer.writeInt(RESPONSE_FIELDS[5], this@Favorite.shopId)
      writer.writeInt(RESPONSE_FIELDS[6], this@Favorite.saleProductSkuId)
    }

    companion object {
      /**
       * All seven fields are optional, so each missing key reads as null. price and suggestPrice
       * use the DECIMAL custom scalar and are typed Any?, so their runtime class is whatever the
       * adapter in use returns.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("salePageId", "salePageId", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("picUrl", "picUrl", null, true, null),
          ResponseField.forCustomType("suggestPrice", "suggestPrice", null, true, CustomType.DECIMAL, null),
          ResponseField.forCustomType("price", "price", null, true, CustomType.DECIMAL, null),
          ResponseField.forInt("shopId", "shopId", null, true, null),
          ResponseField.forInt("saleProductSkuId", "saleProductSkuId", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Favorite = reader.run {
        val salePageId = readInt(RESPONSE_FIELDS[0])
        val title = readString(RESPONSE_FIELDS[1])
        val picUrl = readString(RESPONSE_FIELDS[2])
        val suggestPrice = readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val price = readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        val shopId = readInt(RESPONSE_FIELDS[5])
        val saleProductSkuId = readInt(RESPONSE_FIELDS[6])
        Favorite(
          salePageId = salePageId,
          title = title,
          picUrl = picUrl,
          suggestPrice = suggestPrice,
          price = price,
          shopId = shopId,
          saleProductSkuId = saleProductSkuId
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for code that takes the mapper interface instead of
       * a ResponseReader.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Favorite> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val favoriteList: FavoriteList?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.favoriteList?.marshaller())
    }

    companion object {
      /**
       * The argument map marks shopId as a variable named "shopId", which is resolved from
       * variables().valueMap(). FavoriteListQuery(5) thus stands for favoriteList(shopId: 5).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("favoriteList", "favoriteList", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shopId")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // For a null favoriteList in the reply the lambda is not run, and Data.favoriteList stays
        // null.
        val favoriteList = readObject<FavoriteList>(RESPONSE_FIELDS[0]) { reader ->
          FavoriteList(reader)
        }
        Data(
          favoriteList = favoriteList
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
        "dc47be2d61dff4e04d255690e5306139e7c6cc759358d2ade574f5c79feeb4f1"

    /**
     * This selection must name the same fields as the RESPONSE_FIELDS arrays: favorites lists
     * seven fields, matching Favorite's seven entries in the same order.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query FavoriteList(${'$'}shopId: Int!) { favoriteList(shopId: ${'$'}shopId) { favorites { salePageId title picUrl suggestPrice price shopId saleProductSkuId } } }
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FavoriteList"
    }
  }
}
