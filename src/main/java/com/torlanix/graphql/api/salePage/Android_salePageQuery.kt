/*
 * Defines one GraphQL query that loads a sale page for a sale page id, shop id and source type,
 * and maps its JSON response into nested immutable Kotlin objects. The Apollo runtime takes the
 * query's variables, QUERY_DOCUMENT and name to compose a request body. parse then hands the
 * response to SimpleOperationResponseParser, which calls responseFieldMapper. That builds Data,
 * which builds SalePage, MainInfo and the nested list types in turn, each reading through its own
 * RESPONSE_FIELDS array. Each type's marshaller walks the same tree back out, so the selection
 * set, the RESPONSE_FIELDS entries, the invoke readers and the marshallers must change together,
 * field by field.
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
 * The cacheable main info of a sale page: texts, prices, pictures, SKUs, major items, gifts, pay and shipping ways.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * The three constructor values are the only inputs. As a data class, two queries with equal id,
 * shop and source type are equal, while the variables object below takes no part in that equality.
 */
data class Android_salePageQuery(
  val salePageId: String,
  val shopId: Int,
  val sourceType: SalePageSourceType
) : Query<Android_salePageQuery.Data, Android_salePageQuery.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization of the query skips this anonymous object; it is rebuilt
   * from the constructor values on construction, so nothing is lost.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the variable names declared in QUERY_DOCUMENT ($salePageId, $shopId,
    // $sourceType) and referenced by the "variableName" entries in Data.RESPONSE_FIELDS, because
    // the argument map there is resolved against this map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["salePageId"] = this@Android_salePageQuery.salePageId
      this["shopId"] = this@Android_salePageQuery.shopId
      // Here the enum instance itself is stored, whereas the marshaller below sends only its
      // rawValue; code that reads valueMap gets a SalePageSourceType, not a String.
      this["sourceType"] = this@Android_salePageQuery.sourceType
    }

    // Writes the variables into the request JSON. For example, salePageId "A1", shopId 5 and a
    // source type whose rawValue is "X" become {"salePageId":"A1","shopId":5,"sourceType":"X"}.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("salePageId", this@Android_salePageQuery.salePageId)
      writer.writeInt("shopId", this@Android_salePageQuery.shopId)
      // The GraphQL enum is sent as its raw string, since the input writer here is given a plain
      // String for it.
      writer.writeString("sourceType", this@Android_salePageQuery.sourceType.rawValue)
    }
  }

  /**
   * The fixed OPERATION_ID from the companion object; it is what the persisted-query form of the
   * request body is keyed on when autoPersistQueries is turned on.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified query text, which is built once in the companion object and shared by
   * every instance.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type in this Query's type parameters, so no conversion is
   * needed and null passes through as null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Hands out the single variables object created with this instance, so repeated calls return the
   * same object.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The name must equal the operation name in QUERY_DOCUMENT ("Android_salePage").
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point used by the parser: it builds the root Data from the top-level reader, which
   * recurses into all nested types. It does the same as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Core parse path that the other three overloads end in; the scalar adapters passed here decide
   * how DECIMAL and DATETIME fields are turned into objects. IOException comes from reading the
   * source.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so they can be read as a BufferedSource by the overload
   * above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so custom scalars here get only what DEFAULT carries; callers
   * needing ApiDateTime values should pass their own adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * Request body that includes the full query text and no persisted-query extension, with custom
   * scalars in variables encoded by the given adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as the overload above but with DEFAULT adapters; this query's variables are a
   * String, an Int and an enum sent as a String, so no custom scalar is sent.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = DEFAULT
  )

  /**
   * Only overload that lets the caller choose. For example, autoPersistQueries true with
   * withQueryDocument false sends just the operation id based extension without the query text.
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


  /**
   * Wrapper for the salePage field, which selects nothing but mainInfo. A null mainInfo in the
   * response stays null here.
   */
  data class SalePage(
    val mainInfo: MainInfo?
  ) {
    /**
     * The safe call means a null mainInfo is written as a null object rather than failing.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@SalePage.mainInfo?.marshaller())
    }

    companion object {
      /**
       * Single nullable object field; index 0 is used by both the reader and the marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("mainInfo", "mainInfo", null, true, null)
          )

      /**
       * readObject runs the lambda only when the field holds an object; for a JSON null it yields
       * null without calling MainInfo.
       */
      operator fun invoke(reader: ResponseReader): SalePage = reader.run {
        val mainInfo = readObject<MainInfo>(RESPONSE_FIELDS[0]) { reader ->
          MainInfo(reader)
        }
        SalePage(
          mainInfo = mainInfo
        )
      }

      /**
       * Standalone mapper for reading a SalePage from a reader, delegating to invoke.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds every field of mainInfo, each nullable because every RESPONSE_FIELDS entry below is
   * declared optional. The six price fields are DECIMAL custom scalars kept as Any, so their
   * runtime type is whatever the DECIMAL adapter produces. List fields may be null as a whole and
   * may also hold null entries.
   */
  data class MainInfo(
    val id: Int?,
    val shopId: Int?,
    val shopName: String?,
    val shopCategoryId: Int?,
    val categoryName: String?,
    val title: String?,
    val shortDescription: String?,
    val subDescript: String?,
    val suggestPrice: Any?,
    val price: Any?,
    val minSuggestPrice: Any?,
    val minPrice: Any?,
    val maxSuggestPrice: Any?,
    val maxPrice: Any?,
    val sellingStartDateTime: ApiDateTime?,
    val imageList: List<ImageList?>?,
    val mainImageVideo: MainImageVideo?,
    val hasSKU: Boolean?,
    val statusDef: String?,
    val skuPropertySetList: List<SkuPropertySetList?>?,
    val pointsPayPairsList: List<PointsPayPairsList?>?,
    val isShareToBuy: Boolean?,
    val majorList: List<MajorList?>?,
    val salePageGiftList: List<SalePageGiftList?>?,
    val payProfileTypeDefList: List<String?>?,
    val payProfileTypeList: List<PayProfileTypeList?>?,
    val shippingTypeList: List<ShippingTypeList?>?,
    val soldOutActionType: String?
  ) {
    /**
     * Writes the 28 fields in RESPONSE_FIELDS order; each index must point at the entry whose type
     * matches the writer call used.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@MainInfo.id)
      writer.writeInt(RESPONSE_FIELDS[1], this@MainInfo.shopId)
      writer.writeString(RESPONSE_FIELDS[2], this@MainInfo.shopName)
      writer.writeInt(RESPONSE_FIELDS[3], this@MainInfo.shopCategoryId)
      writer.writeString(RESPONSE_FIELDS[4], this@MainInfo.categoryName)
      writer.writeString(RESPONSE_FIELDS[5], this@MainInfo.title)
      writer.writeString(RESPONSE_FIELDS[6], this@MainInfo.shortDescription)
      writer.writeString(RESPONSE_FIELDS[7], this@MainInfo.subDescript)
      // Indices 8 through 14 are the only entries built with forCustomType, so these casts
      // succeed; if the array is reordered, a wrong index throws ClassCastException here and in
      // invoke.
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, this@MainInfo.suggestPrice)
      writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, this@MainInfo.price)
      writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, this@MainInfo.minSuggestPrice)
      writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField, this@MainInfo.minPrice)
      writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, this@MainInfo.maxSuggestPrice)
      writer.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, this@MainInfo.maxPrice)
      // The DATETIME adapter in use must accept an ApiDateTime value to serialize it.
      writer.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, this@MainInfo.sellingStartDateTime)
      // A null list is passed on as null; inside a list, a null entry becomes a null object
      // through value?.marshaller().
      writer.writeList(RESPONSE_FIELDS[15], this@MainInfo.imageList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeObject(RESPONSE_FIELDS[16], this@MainInfo.mainImageVideo?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[17], this@MainInfo.hasSKU)
      writer.writeString(RESPONSE_FIELDS[18], this@MainInfo.statusDef)
      writer.writeList(RESPONSE_FIELDS[19], this@MainInfo.skuPropertySetList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeList(RESPONSE_FIELDS[20], this@MainInfo.pointsPayPairsList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeBoolean(RESPONSE_FIELDS[21], this@MainInfo.isShareToBuy)
      writer.writeList(RESPONSE_FIELDS[22], this@MainInfo.majorList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeList(RESPONSE_FIELDS[23], this@MainInfo.salePageGiftList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      // The only list of plain strings in MainInfo, so items are written with writeString instead
      // of an object marshaller.
      writer.writeList(RESPONSE_FIELDS[24], this@MainInfo.payProfileTypeDefList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value)}
      }
      writer.writeList(RESPONSE_FIELDS[25], this@MainInfo.payProfileTypeList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeList(RESPONSE_FIELDS[26], this@MainInfo.shippingTypeList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeString(RESPONSE_FIELDS[27], this@MainInfo.soldOutActionType)
    }

    companion object {
      /**
       * Order must stay aligned with the marshaller and invoke above and below, since both address
       * fields by position. For example, RESPONSE_FIELDS[15] is imageList, and moving it would
       * make invoke read a list where it expects another field. Each entry uses the same response
       * name and field name, as no field in the query is aliased.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("id", "id", null, true, null),
          ResponseField.forInt("shopId", "shopId", null, true, null),
          ResponseField.forString("shopName", "shopName", null, true, null),
          ResponseField.forInt("shopCategoryId", "shopCategoryId", null, true, null),
          ResponseField.forString("categoryName", "categoryName", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("shortDescription", "shortDescription", null, true, null),
          ResponseField.forString("subDescript", "subDescript", null, true, null),
          ResponseField.forCustomType("suggestPrice", "suggestPrice", null, true, CustomType.DECIMAL, null),
          ResponseField.forCustomType("price", "price", null, true, CustomType.DECIMAL, null),
          ResponseField.forCustomType("minSuggestPrice", "minSuggestPrice", null, true, CustomType.DECIMAL, null),
          ResponseField.forCustomType("minPrice", "minPrice", null, true, CustomType.DECIMAL, null),
          ResponseField.forCustomType("maxSuggestPrice", "maxSuggestPrice", null, true, CustomType.DECIMAL, null),
          ResponseField.forCustomType("maxPrice", "maxPrice", null, true, CustomType.DECIMAL, null),
          ResponseField.forCustomType("sellingStartDateTime", "sellingStartDateTime", null, true, CustomType.DATETIME, null),
          ResponseField.forList("imageList", "imageList", null, true, null),
          ResponseField.forObject("mainImageVideo", "mainImageVideo", null, true, null),
          ResponseField.forBoolean("hasSKU", "hasSKU", null, true, null),
          ResponseField.forString("statusDef", "statusDef", null, true, null),
          ResponseField.forList("skuPropertySetList", "skuPropertySetList", null, true, null),
          ResponseField.forList("pointsPayPairsList", "pointsPayPairsList", null, true, null),
          ResponseField.forBoolean("isShareToBuy", "isShareToBuy", null, true, null),
          ResponseField.forList("majorList", "majorList", null, true, null),
          ResponseField.forList("salePageGiftList", "salePageGiftList", null, true, null),
          ResponseField.forList("payProfileTypeDefList", "payProfileTypeDefList", null, true, null),
          ResponseField.forList("payProfileTypeList", "payProfileTypeList", null, true, null),
          ResponseField.forList("shippingTypeList", "shippingTypeList", null, true, null),
          ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null)
          )

      /**
       * Reads every field by its index and then calls the constructor. Nested objects and lists
       * recurse into their own invoke through readObject and readList, so a single call parses the
       * whole mainInfo subtree.
       */
      operator fun invoke(reader: ResponseReader): MainInfo = reader.run {
        val id = readInt(RESPONSE_FIELDS[0])
        val shopId = readInt(RESPONSE_FIELDS[1])
        val shopName = readString(RESPONSE_FIELDS[2])
        val shopCategoryId = readInt(RESPONSE_FIELDS[3])
        val categoryName = readString(RESPONSE_FIELDS[4])
        val title = readString(RESPONSE_FIELDS[5])
        val shortDescription = readString(RESPONSE_FIELDS[6])
        val subDescript = readString(RESPONSE_FIELDS[7])
        // Read as Any because DECIMAL has no fixed Kotlin type here; the adapters given to parse
        // decide the concrete value.
        val suggestPrice = readCustomType<Any>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
        val price = readCustomType<Any>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
        val minSuggestPrice = readCustomType<Any>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)
        val minPrice = readCustomType<Any>(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField)
        val maxSuggestPrice = readCustomType<Any>(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField)
        val maxPrice = readCustomType<Any>(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField)
        // Expects the DATETIME adapter to yield an ApiDateTime; an adapter that returns another
        // type makes this value unusable as ApiDateTime.
        val sellingStartDateTime = readCustomType<ApiDateTime>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField)
        // For each list element the inner readObject parses an ImageList; a null element gives a
        // null entry, so the list type is List<ImageList?>.
        val imageList = readList<ImageList>(RESPONSE_FIELDS[15]) { reader ->
          reader.readObject<ImageList> { reader ->
            ImageList(reader)
          }
        }
        val mainImageVideo = readObject<MainImageVideo>(RESPONSE_FIELDS[16]) { reader ->
          MainImageVideo(reader)
        }
        val hasSKU = readBoolean(RESPONSE_FIELDS[17])
        val statusDef = readString(RESPONSE_FIELDS[18])
        val skuPropertySetList = readList<SkuPropertySetList>(RESPONSE_FIELDS[19]) { reader ->
          reader.readObject<SkuPropertySetList> { reader ->
            SkuPropertySetList(reader)
          }
        }
        val pointsPayPairsList = readList<PointsPayPairsList>(RESPONSE_FIELDS[20]) { reader ->
          reader.readObject<PointsPayPairsList> { reader ->
            PointsPayPairsList(reader)
          }
        }
        val isShareToBuy = readBoolean(RESPONSE_FIELDS[21])
        val majorList = readList<MajorList>(RESPONSE_FIELDS[22]) { reader ->
          reader.readObject<MajorList> { reader ->
            MajorList(reader)
          }
        }
        val salePageGiftList = readList<SalePageGiftList>(RESPONSE_FIELDS[23]) { reader ->
          reader.readObject<SalePageGiftList> { reader ->
            SalePageGiftList(reader)
          }
        }
        // Each item is read as a plain string, matching the scalar list payProfileTypeDefList in
        // the query.
        val payProfileTypeDefList = readList<String>(RESPONSE_FIELDS[24]) { reader ->
          reader.readString()
        }
        val payProfileTypeList = readList<PayProfileTypeList>(RESPONSE_FIELDS[25]) { reader ->
          reader.readObject<PayProfileTypeList> { reader ->
            PayProfileTypeList(reader)
          }
        }
        val shippingTypeList = readList<ShippingTypeList>(RESPONSE_FIELDS[26]) { reader ->
          reader.readObject<ShippingTypeList> { reader ->
            ShippingTypeList(reader)
          }
        }
        val soldOutActionType = readString(RESPONSE_FIELDS[27])
        // Named arguments tie each local value to its property, so the constructor's parameter
        // order does not matter here; only the RESPONSE_FIELDS indices do.
        MainInfo(
          id = id,
          shopId = shopId,
          shopName = shopName,
          shopCategoryId = shopCategoryId,
          categoryName = categoryName,
          title = title,
          shortDescription = shortDescription,
          subDescript = subDescript,
          suggestPrice = suggestPrice,
          price = price,
          minSuggestPrice = minSuggestPrice,
          minPrice = minPrice,
          maxSuggestPrice = maxSuggestPrice,
          maxPrice = maxPrice,
          sellingStartDateTime = sellingStartDateTime,
          imageList = imageList,
          mainImageVideo = mainImageVideo,
          hasSKU = hasSKU,
          statusDef = statusDef,
          skuPropertySetList = skuPropertySetList,
          pointsPayPairsList = pointsPayPairsList,
          isShareToBuy = isShareToBuy,
          majorList = majorList,
          salePageGiftList = salePageGiftList,
          payProfileTypeDefList = payProfileTypeDefList,
          payProfileTypeList = payProfileTypeList,
          shippingTypeList = shippingTypeList,
          soldOutActionType = soldOutActionType
        )
      }

      /**
       * Standalone mapper for reading a MainInfo from a reader, delegating to invoke.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MainInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One image entry: a picture URL string and the SKU property name set string, as both are
   * selected in imageList.
   */
  data class ImageList(
    val picUrl: String?,
    val skuPropertyNameSet: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ImageList.picUrl)
      writer.writeString(RESPONSE_FIELDS[1], this@ImageList.skuPropertyNameSet)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("picUrl", "picUrl", null, true, null),
          ResponseField.forString("skuPropertyNameSet", "skuPropertyNameSet", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): ImageList = reader.run {
        val picUrl = readString(RESPONSE_FIELDS[0])
        val skuPropertyNameSet = readString(RESPONSE_FIELDS[1])
        ImageList(
          picUrl = picUrl,
          skuPropertyNameSet = skuPropertyNameSet
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ImageList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the single videoUrl selected under mainImageVideo; the whole object is null when the
   * response has no mainImageVideo.
   */
  data class MainImageVideo(
    val videoUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MainImageVideo.videoUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("videoUrl", "videoUrl", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): MainImageVideo = reader.run {
        val videoUrl = readString(RESPONSE_FIELDS[0])
        MainImageVideo(
          videoUrl = videoUrl
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MainImageVideo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One SKU entry of skuPropertySetList, with its own DECIMAL price and suggestPrice and three Int
   * quantity fields, all nullable.
   */
  data class SkuPropertySetList(
    val saleProductSKUId: Int?,
    val propertyNameSet: String?,
    val price: Any?,
    val suggestPrice: Any?,
    val sellingQty: Int?,
    val onceQty: Int?,
    val stockQty: Int?,
    val isShow: Boolean?
  ) {
    /**
     * Indices 2 and 3 are the DECIMAL custom fields; the others use plain int, string and boolean
     * writers.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@SkuPropertySetList.saleProductSKUId)
      writer.writeString(RESPONSE_FIELDS[1], this@SkuPropertySetList.propertyNameSet)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@SkuPropertySetList.price)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@SkuPropertySetList.suggestPrice)
      writer.writeInt(RESPONSE_FIELDS[4], this@SkuPropertySetList.sellingQty)
      writer.writeInt(RESPONSE_FIELDS[5], this@SkuPropertySetList.onceQty)
      writer.writeInt(RESPONSE_FIELDS[6], this@SkuPropertySetList.stockQty)
      writer.writeBoolean(RESPONSE_FIELDS[7], this@SkuPropertySetList.isShow)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("saleProductSKUId", "saleProductSKUId", null, true, null),
          ResponseField.forString("propertyNameSet", "propertyNameSet", null, true, null),
          ResponseField.forCustomType("price", "price", null, true, CustomType.DECIMAL, null),
          ResponseField.forCustomType("suggestPrice", "suggestPrice", null, true, CustomType.DECIMAL, null),
          ResponseField.forInt("sellingQty", "sellingQty", null, true, null),
          ResponseField.forInt("onceQty", "onceQty", null, true, null),
          ResponseField.forInt("stockQty", "stockQty", null, true, null),
          ResponseField.forBoolean("isShow", "isShow", null, true, null)
          )

      /**
       * Reads the eight fields in array order; the casts on indices 2 and 3 depend on those
       * entries being built with forCustomType.
       */
      operator fun invoke(reader: ResponseReader): SkuPropertySetList = reader.run {
        val saleProductSKUId = readInt(RESPONSE_FIELDS[0])
        val propertyNameSet = readString(RESPONSE_FIELDS[1])
        val price = readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val suggestPrice = readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val sellingQty = readInt(RESPONSE_FIELDS[4])
        val onceQty = readInt(RESPONSE_FIELDS[5])
        val stockQty = readInt(RESPONSE_FIELDS[6])
        val isShow = readBoolean(RESPONSE_FIELDS[7])
        SkuPropertySetList(
          saleProductSKUId = saleProductSKUId,
          propertyNameSet = propertyNameSet,
          price = price,
          suggestPrice = suggestPrice,
          sellingQty = sellingQty,
          onceQty = onceQty,
          stockQty = stockQty,
          isShow = isShow
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SkuPropertySetList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A points-and-price pair: two Ints and one DECIMAL price at index 2, which is read and written
   * as a custom scalar.
   */
  data class PointsPayPairsList(
    val pointsPayId: Int?,
    val pairsPoints: Int?,
    val pairsPrice: Any?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@PointsPayPairsList.pointsPayId)
      writer.writeInt(RESPONSE_FIELDS[1], this@PointsPayPairsList.pairsPoints)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@PointsPayPairsList.pairsPrice)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("pointsPayId", "pointsPayId", null, true, null),
          ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
          ResponseField.forCustomType("pairsPrice", "pairsPrice", null, true, CustomType.DECIMAL, null)
          )

      operator fun invoke(reader: ResponseReader): PointsPayPairsList = reader.run {
        val pointsPayId = readInt(RESPONSE_FIELDS[0])
        val pairsPoints = readInt(RESPONSE_FIELDS[1])
        val pairsPrice = readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        PointsPayPairsList(
          pointsPayId = pointsPayId,
          pairsPoints = pairsPoints,
          pairsPrice = pairsPrice
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PointsPayPairsList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Element of majorList. It nests a further skuList of SkuList objects, and shippingDate and
   * shippingEndDate are DATETIME scalars parsed into ApiDateTime.
   */
  data class MajorList(
    val skuList: List<SkuList?>?,
    val shippingTypeDef: Int?,
    val shippingDate: ApiDateTime?,
    val shippingWaitingDays: String?,
    val shippingEndDate: ApiDateTime?,
    val orderFrequencySelectionDesc: String?,
    val pickupPeriodDays: Int?,
    val productTypeDef: String?,
    val virtualProductDisplayTypeDef: String?
  ) {
    /**
     * Writes skuList first, at index 0, recursing into each SkuList's marshaller and, through it,
     * into PropertyList.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@MajorList.skuList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeInt(RESPONSE_FIELDS[1], this@MajorList.shippingTypeDef)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@MajorList.shippingDate)
      writer.writeString(RESPONSE_FIELDS[3], this@MajorList.shippingWaitingDays)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@MajorList.shippingEndDate)
      writer.writeString(RESPONSE_FIELDS[5], this@MajorList.orderFrequencySelectionDesc)
      writer.writeInt(RESPONSE_FIELDS[6], this@MajorList.pickupPeriodDays)
      writer.writeString(RESPONSE_FIELDS[7], this@MajorList.productTypeDef)
      writer.writeString(RESPONSE_FIELDS[8], this@MajorList.virtualProductDisplayTypeDef)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("skuList", "skuList", null, true, null),
          ResponseField.forInt("shippingTypeDef", "shippingTypeDef", null, true, null),
          ResponseField.forCustomType("shippingDate", "shippingDate", null, true, CustomType.DATETIME, null),
          ResponseField.forString("shippingWaitingDays", "shippingWaitingDays", null, true, null),
          ResponseField.forCustomType("shippingEndDate", "shippingEndDate", null, true, CustomType.DATETIME, null),
          ResponseField.forString("orderFrequencySelectionDesc", "orderFrequencySelectionDesc", null, true, null),
          ResponseField.forInt("pickupPeriodDays", "pickupPeriodDays", null, true, null),
          ResponseField.forString("productTypeDef", "productTypeDef", null, true, null),
          ResponseField.forString("virtualProductDisplayTypeDef", "virtualProductDisplayTypeDef", null, true, null)
          )

      /**
       * Reads skuList through two levels of nested objects (SkuList, then PropertyList) before the
       * scalar fields.
       */
      operator fun invoke(reader: ResponseReader): MajorList = reader.run {
        val skuList = readList<SkuList>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<SkuList> { reader ->
            SkuList(reader)
          }
        }
        val shippingTypeDef = readInt(RESPONSE_FIELDS[1])
        // Indices 2 and 4 are the DATETIME entries; both rely on the configured adapter producing
        // ApiDateTime.
        val shippingDate = readCustomType<ApiDateTime>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val shippingWaitingDays = readString(RESPONSE_FIELDS[3])
        val shippingEndDate = readCustomType<ApiDateTime>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        val orderFrequencySelectionDesc = readString(RESPONSE_FIELDS[5])
        val pickupPeriodDays = readInt(RESPONSE_FIELDS[6])
        val productTypeDef = readString(RESPONSE_FIELDS[7])
        val virtualProductDisplayTypeDef = readString(RESPONSE_FIELDS[8])
        MajorList(
          skuList = skuList,
          shippingTypeDef = shippingTypeDef,
          shippingDate = shippingDate,
          shippingWaitingDays = shippingWaitingDays,
          shippingEndDate = shippingEndDate,
          orderFrequencySelectionDesc = orderFrequencySelectionDesc,
          pickupPeriodDays = pickupPeriodDays,
          productTypeDef = productTypeDef,
          virtualProductDisplayTypeDef = virtualProductDisplayTypeDef
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MajorList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Element of MajorList.skuList: a title and a nullable list of PropertyList entries.
   */
  data class SkuList(
    val title: String?,
    val propertyList: List<PropertyList?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SkuList.title)
      writer.writeList(RESPONSE_FIELDS[1], this@SkuList.propertyList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forList("propertyList", "propertyList", null, true, null)
          )

      /**
       * The propertyList lambda runs once per element, and a null element stays null in the
       * resulting list.
       */
      operator fun invoke(reader: ResponseReader): SkuList = reader.run {
        val title = readString(RESPONSE_FIELDS[0])
        val propertyList = readList<PropertyList>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<PropertyList> { reader ->
            PropertyList(reader)
          }
        }
        SkuList(
          title = title,
          propertyList = propertyList
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SkuList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Innermost type of the tree (majorList, then skuList, then propertyList), holding two strings.
   */
  data class PropertyList(
    val name: String?,
    val propertyNameSet: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PropertyList.name)
      writer.writeString(RESPONSE_FIELDS[1], this@PropertyList.propertyNameSet)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("propertyNameSet", "propertyNameSet", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): PropertyList = reader.run {
        val name = readString(RESPONSE_FIELDS[0])
        val propertyNameSet = readString(RESPONSE_FIELDS[1])
        PropertyList(
          name = name,
          propertyNameSet = propertyNameSet
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PropertyList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Entry of salePageGiftList with an Int id and a title, both nullable.
   */
  data class SalePageGiftList(
    val id: Int?,
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@SalePageGiftList.id)
      writer.writeString(RESPONSE_FIELDS[1], this@SalePageGiftList.title)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("id", "id", null, true, null),
          ResponseField.forString("title", "title", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): SalePageGiftList = reader.run {
        val id = readInt(RESPONSE_FIELDS[0])
        val title = readString(RESPONSE_FIELDS[1])
        SalePageGiftList(
          id = id,
          title = title
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SalePageGiftList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Entry of payProfileTypeList with three strings.
   */
  data class PayProfileTypeList(
    val payProfileTypeDef: String?,
    val description: String?,
    val declaration: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PayProfileTypeList.payProfileTypeDef)
      writer.writeString(RESPONSE_FIELDS[1], this@PayProfileTypeList.description)
      writer.writeString(RESPONSE_FIELDS[2], this@PayProfileTypeList.declaration)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("payProfileTypeDef", "payProfileTypeDef", null, true, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forString("declaration", "declaration", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): PayProfileTypeList = reader.run {
        val payProfileTypeDef = readString(RESPONSE_FIELDS[0])
        val description = readString(RESPONSE_FIELDS[1])
        val declaration = readString(RESPONSE_FIELDS[2])
        PayProfileTypeList(
          payProfileTypeDef = payProfileTypeDef,
          description = description,
          declaration = declaration
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PayProfileTypeList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Entry of shippingTypeList with an Int id and three strings.
   */
  data class ShippingTypeList(
    val id: Int?,
    val displayString: String?,
    val shippingProfileTypeDef: String?,
    val feeTypeDef: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@ShippingTypeList.id)
      writer.writeString(RESPONSE_FIELDS[1], this@ShippingTypeList.displayString)
      writer.writeString(RESPONSE_FIELDS[2], this@ShippingTypeList.shippingProfileTypeDef)
      writer.writeString(RESPONSE_FIELDS[3], this@ShippingTypeList.feeTypeDef)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("id", "id", null, true, null),
          ResponseField.forString("displayString", "displayString", null, true, null),
          ResponseField.forString("shippingProfileTypeDef", "shippingProfileTypeDef", null, true, null),
          ResponseField.forString("feeTypeDef", "feeTypeDef", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): ShippingTypeList = reader.run {
        val id = readInt(RESPONSE_FIELDS[0])
        val displayString = readString(RESPONSE_FIELDS[1])
        val shippingProfileTypeDef = readString(RESPONSE_FIELDS[2])
        val feeTypeDef = readString(RESPONSE_FIELDS[3])
        ShippingTypeList(
          id = id,
          displayString = displayString,
          shippingProfileTypeDef = shippingProfileTypeDef,
          feeTypeDef = feeTypeDef
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ShippingTypeList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val salePage: SalePage?
  ) : Operation.Data {
    /**
     * Root of the write path: it recurses through SalePage and MainInfo down to the innermost list
     * types. A null salePage is written as a null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.salePage?.marshaller())
    }

    companion object {
      /**
       * The argument map binds salePage's salePageId, shopId and sourceType arguments to the query
       * variables of the same names. Apollo resolves these against the variables when it builds
       * the field's cache key, so cached salePage results differ for each combination of the three
       * values.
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
       * Root of the read path; for a null salePage in the response, Data holds null and no nested
       * reader runs.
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

  /**
   * Values shared by all instances of the query; they do not depend on the constructor arguments.
   */
  companion object {
    /**
     * Returned by operationId(); it must stay paired with this exact query text.
     */
    const val OPERATION_ID: String =
        "aaa510347bdba99259406a35188e97670844deb89f18f505facea726e6951156"

    /**
     * In the raw string, ${'$'} yields a literal dollar sign for GraphQL variables, trimMargin
     * strips the leading "|" margin, and minify compacts the whitespace. The field order in each
     * selection set matches the RESPONSE_FIELDS arrays of the corresponding Kotlin type.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_salePage(${'$'}salePageId: String!, ${'$'}shopId: Int!, ${'$'}sourceType: SalePageSourceType!) { salePage(salePageId: ${'$'}salePageId, shopId: ${'$'}shopId, sourceType: ${'$'}sourceType) { mainInfo { id shopId shopName shopCategoryId categoryName title shortDescription subDescript suggestPrice price minSuggestPrice minPrice maxSuggestPrice maxPrice sellingStartDateTime imageList { picUrl skuPropertyNameSet } mainImageVideo { videoUrl } hasSKU statusDef skuPropertySetList { saleProductSKUId propertyNameSet price suggestPrice sellingQty onceQty stockQty isShow } pointsPayPairsList { pointsPayId pairsPoints pairsPrice } isShareToBuy majorList { skuList { title propertyList { name propertyNameSet } } shippingTypeDef shippingDate shippingWaitingDays shippingEndDate orderFrequencySelectionDesc pickupPeriodDays productTypeDef virtualProductDisplayTypeDef } salePageGiftList { id title } payProfileTypeDefList payProfileTypeList { payProfileTypeDef description declaration } shippingTypeList { id displayString shippingProfileTypeDef feeTypeDef } soldOutActionType } } }
          """.trimMargin()
        )

    /**
     * A single anonymous object, so every instance's name() returns the same OperationName.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_salePage"
    }
  }
}
