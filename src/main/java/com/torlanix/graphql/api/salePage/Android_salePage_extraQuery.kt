/*
 * Defines one GraphQL query that fetches a sale page's secondary data, and turns its JSON response
 * into a tree of nullable Kotlin value classes. The outer class holds the nine query variables,
 * and its variables object writes them out two ways: as a plain map and through an
 * InputFieldMarshaller. Both ways skip the three optional variables when their Input is not
 * defined. Requests are built by OperationRequestBodyComposer from this object and QUERY_DOCUMENT.
 * Responses go to SimpleOperationResponseParser with this operation, and responseFieldMapper
 * builds Data, then SalePage, then each nested class through its own invoke. Every nested class
 * pairs a RESPONSE_FIELDS array with an invoke that reads by index and a marshaller that writes by
 * the same index, so all three must stay in step with each other and with the selection set in
 * QUERY_DOCUMENT.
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
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PromotionSourcePageType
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
 * The rest of a sale page: selling and pickup info, coupons, promotions, more-info texts, hot list, layout, review preview and regular-order settings.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Non-null GraphQL variables map to plain properties and nullable ones to Input wrappers, so a
 * caller can tell "leave out" from "send null". As a data class, equals, hashCode and copy cover
 * only these nine constructor parameters, so two queries built with the same values compare equal
 * and hash alike.
 */
data class Android_salePage_extraQuery(
  val shopId: Int,
  val salePageId: String,
  val sourceType: SalePageSourceType,
  val orderBy: Input<String>,
  val hotListPageType: String,
  val hotListAdType: String,
  val hotListSourceType: Input<String>,
  val extraQueryId: String,
  val promotionSourcePageType: Input<PromotionSourcePageType>
) : Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call, keyed by the variable names declared in QUERY_DOCUMENT.
    // sourceType goes in as the Kotlin enum itself, not its rawValue, unlike in marshaller below,
    // so readers of this map must expect an enum there.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_salePage_extraQuery.shopId
      this["salePageId"] = this@Android_salePage_extraQuery.salePageId
      this["sourceType"] = this@Android_salePage_extraQuery.sourceType
      // An undefined Input leaves its key out entirely, while a defined Input whose value is null
      // puts null under the key. For example, with only orderBy undefined the map has eight keys.
      // With orderBy, hotListSourceType and promotionSourcePageType all undefined it has six.
      if (this@Android_salePage_extraQuery.orderBy.defined) {
        this["orderBy"] = this@Android_salePage_extraQuery.orderBy.value
      }
      // Both hotList strings are required variables, so they are always written, even when the
      // caller has no hot list in mind.
      this["hotListPageType"] = this@Android_salePage_extraQuery.hotListPageType
      this["hotListAdType"] = this@Android_salePage_extraQuery.hotListAdType
      if (this@Android_salePage_extraQuery.hotListSourceType.defined) {
        this["hotListSourceType"] = this@Android_salePage_extraQuery.hotListSourceType.value
      }
      this["extraQueryId"] = this@Android_salePage_extraQuery.extraQueryId
      if (this@Android_salePage_extraQuery.promotionSourcePageType.defined) {
        this["promotionSourcePageType"] = this@Android_salePage_extraQuery.promotionSourcePageType.value
      }
    }

    // Writes the same variables as valueMap, but for the request body, and enums go out as their
    // rawValue strings. Keys and defined checks here must match valueMap and the variable list in
    // QUERY_DOCUMENT, or the request and the map describe different variables.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@Android_salePage_extraQuery.shopId)
      writer.writeString("salePageId", this@Android_salePage_extraQuery.salePageId)
      // sourceType is non-null, so rawValue is read without a safe call.
      writer.writeString("sourceType", this@Android_salePage_extraQuery.sourceType.rawValue)
      if (this@Android_salePage_extraQuery.orderBy.defined) {
        writer.writeString("orderBy", this@Android_salePage_extraQuery.orderBy.value)
      }
      writer.writeString("hotListPageType", this@Android_salePage_extraQuery.hotListPageType)
      writer.writeString("hotListAdType", this@Android_salePage_extraQuery.hotListAdType)
      // Same defined rule as in valueMap: an undefined hotListSourceType writes no key at all, and
      // the hotList argument that names it then has no value.
      if (this@Android_salePage_extraQuery.hotListSourceType.defined) {
        writer.writeString("hotListSourceType", this@Android_salePage_extraQuery.hotListSourceType.value)
      }
      writer.writeString("extraQueryId", this@Android_salePage_extraQuery.extraQueryId)
      if (this@Android_salePage_extraQuery.promotionSourcePageType.defined) {
        // The safe call lets a defined Input holding null write null under the key instead of
        // throwing.
        writer.writeString("promotionSourcePageType", this@Android_salePage_extraQuery.promotionSourcePageType.value?.rawValue)
      }
    }
  }

  /**
   * Returns the constant OPERATION_ID. It does not depend on the variables, so every instance
   * reports the same id.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Hands out the minified text built once in the companion, not the multi-line source.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type of this Query, so nothing is converted and a null
   * stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the same variables object on every call rather than building a new one.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Builds the root Data by calling Data.invoke on the reader. That reads salePage and, from
   * there, every nested object in turn. Data.Mapper() gives the same mapping through the
   * companion.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Main parse path; the other three overloads end here. SimpleOperationResponseParser reads the
   * response from source using this operation and the given adapters. Those adapters decode the
   * DECIMAL and DATETIME custom scalars met further down the tree.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource, then takes
   * the adapter-taking source overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses DEFAULT in place of caller-supplied adapters, so custom scalars are decoded by whatever
   * DEFAULT provides.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  /**
   * Uses DEFAULT adapters with the ByteString path, which in turn wraps the bytes in a Buffer.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * Always sends the full query text and never asks for an auto-persisted query; only the scalar
   * adapters are up to the caller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same request shape as above with DEFAULT adapters. This query's variables are only Int, String
   * and enum values, so none of them needs a custom adapter to be written.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = DEFAULT
  )

  /**
   * The only overload that lets the caller drop the query text or turn on auto-persisting. The
   * other two fix these to false and true.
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
   * Selection under salePage: six optional sub-objects, one of them a list. Every descriptor is
   * marked optional, so each property may be null, and layoutTemplate may also hold null items.
   */
  data class SalePage(
    val mainInfo: MainInfo?,
    val subInfo: SubInfo?,
    val hotList: HotList?,
    val layoutTemplate: List<LayoutTemplate?>?,
    val salePageReviewPreview: SalePageReviewPreview?,
    val regularSalePageSetting: RegularSalePageSetting?
  ) {
    // Writes each property back under the descriptor at the same index that invoke reads from. A
    // null sub-object passes a null marshaller to writeObject instead of being skipped.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@SalePage.mainInfo?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@SalePage.subInfo?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@SalePage.hotList?.marshaller())
      // A null list skips the loop. Inside a non-null list, each item, null or not, is handed to
      // the item writer in order.
      writer.writeList(RESPONSE_FIELDS[3], this@SalePage.layoutTemplate) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeObject(RESPONSE_FIELDS[4], this@SalePage.salePageReviewPreview?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], this@SalePage.regularSalePageSetting?.marshaller())
    }

    companion object {
      /**
       * Index order here is what invoke and marshaller use: index 2 is hotList and index 3 is
       * layoutTemplate. Adding or reordering a field shifts every later index in both methods.
       * hotList takes four arguments, each naming a query variable: orderBy, hotListPageType,
       * hotListAdType and hotListSourceType. These names must match the keys written by valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("mainInfo", "mainInfo", null, true, null),
          ResponseField.forObject("subInfo", "subInfo", null, true, null),
          ResponseField.forObject("hotList", "hotList", mapOf<String, Any>(
            "orderBy" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "orderBy"),
            "pageType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "hotListPageType"),
            "adType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "hotListAdType"),
            "sourceType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "hotListSourceType")), true, null),
          ResponseField.forList("layoutTemplate", "layoutTemplate", null, true, null),
          ResponseField.forObject("salePageReviewPreview", "salePageReviewPreview", null, true, null),
          ResponseField.forObject("regularSalePageSetting", "regularSalePageSetting", null, true, null)
          )

      /**
       * Reads the six fields by descriptor index, each nested object through its own class's
       * invoke, then builds the value. A field that comes back null gives null for that property
       * without stopping the other reads.
       */
      operator fun invoke(reader: ResponseReader): SalePage = reader.run {
        val mainInfo = readObject<MainInfo>(RESPONSE_FIELDS[0]) { reader ->
          MainInfo(reader)
        }
        val subInfo = readObject<SubInfo>(RESPONSE_FIELDS[1]) { reader ->
          SubInfo(reader)
        }
        val hotList = readObject<HotList>(RESPONSE_FIELDS[2]) { reader ->
          HotList(reader)
        }
        // Each list item is read as an object through LayoutTemplate.invoke; the result type
        // allows both a null list and null items.
        val layoutTemplate = readList<LayoutTemplate>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<LayoutTemplate> { reader ->
            LayoutTemplate(reader)
          }
        }
        val salePageReviewPreview = readObject<SalePageReviewPreview>(RESPONSE_FIELDS[4]) { reader ->
          SalePageReviewPreview(reader)
        }
        val regularSalePageSetting = readObject<RegularSalePageSetting>(RESPONSE_FIELDS[5]) { reader ->
          RegularSalePageSetting(reader)
        }
        SalePage(
          mainInfo = mainInfo,
          subInfo = subInfo,
          hotList = hotList,
          layoutTemplate = layoutTemplate,
          salePageReviewPreview = salePageReviewPreview,
          regularSalePageSetting = regularSalePageSetting
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for callers that need that form. It holds no state,
       * so each call returns a new, equivalent mapper.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Selling details for the page: instalment options, sold and stock display flags, shipping and
   * pickup settings, and coupon and promotion lists. Every property is nullable.
   * purchaseExtraAmountThresholdV2 is typed Any? because its DECIMAL value takes whatever type the
   * registered scalar adapter produces.
   */
  data class MainInfo(
    val installmentList: List<InstallmentList?>?,
    val isShowSoldQty: Boolean?,
    val soldQty: Int?,
    val isShowStockQty: Boolean?,
    val isShowTelriNexList: Boolean?,
    val telriNexListUri: TelriNexListUri?,
    val isDisplayExcludeECouponDiscount: Boolean?,
    val freeShippingTypeTag: FreeShippingTypeTag?,
    val purchaseExtraAmountThresholdV2: Any?,
    val isPurchaseExtra: Boolean?,
    val salePageKindDef: String?,
    val canOverseaShipping: Boolean?,
    val isAPPOnlyPromotion: Boolean?,
    val isEnableBookingPickupDate: Boolean?,
    val prepareDays: Int?,
    val availablePickupStartDateTime: ApiDateTime?,
    val availablePickupEndDateTime: ApiDateTime?,
    val eCoupons: List<ECoupon?>?,
    val promotions: List<Promotion?>?,
    val locationId: Int?,
    val serviceType: String?
  ) {
    /**
     * Writes the 21 fields back by index in the order invoke reads them. The casts at indices 8,
     * 15 and 16 to CustomTypeField hold only because those descriptors are built with
     * forCustomType. Moving a field there without updating the cast would throw at runtime.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@MainInfo.installmentList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeBoolean(RESPONSE_FIELDS[1], this@MainInfo.isShowSoldQty)
      writer.writeInt(RESPONSE_FIELDS[2], this@MainInfo.soldQty)
      writer.writeBoolean(RESPONSE_FIELDS[3], this@MainInfo.isShowStockQty)
      writer.writeBoolean(RESPONSE_FIELDS[4], this@MainInfo.isShowTelriNexList)
      writer.writeObject(RESPONSE_FIELDS[5], this@MainInfo.telriNexListUri?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[6], this@MainInfo.isDisplayExcludeECouponDiscount)
      writer.writeObject(RESPONSE_FIELDS[7], this@MainInfo.freeShippingTypeTag?.marshaller())
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, this@MainInfo.purchaseExtraAmountThresholdV2)
      writer.writeBoolean(RESPONSE_FIELDS[9], this@MainInfo.isPurchaseExtra)
      writer.writeString(RESPONSE_FIELDS[10], this@MainInfo.salePageKindDef)
      writer.writeBoolean(RESPONSE_FIELDS[11], this@MainInfo.canOverseaShipping)
      writer.writeBoolean(RESPONSE_FIELDS[12], this@MainInfo.isAPPOnlyPromotion)
      writer.writeBoolean(RESPONSE_FIELDS[13], this@MainInfo.isEnableBookingPickupDate)
      writer.writeInt(RESPONSE_FIELDS[14], this@MainInfo.prepareDays)
      writer.writeCustom(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField, this@MainInfo.availablePickupStartDateTime)
      writer.writeCustom(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField, this@MainInfo.availablePickupEndDateTime)
      // eCoupons and promotions write each item through that item's own marshaller, null items
      // included.
      writer.writeList(RESPONSE_FIELDS[17], this@MainInfo.eCoupons) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeList(RESPONSE_FIELDS[18], this@MainInfo.promotions) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeInt(RESPONSE_FIELDS[19], this@MainInfo.locationId)
      writer.writeString(RESPONSE_FIELDS[20], this@MainInfo.serviceType)
    }

    companion object {
      /**
       * 21 descriptors: index 8 uses CustomType.DECIMAL, and indices 15 and 16 use
       * CustomType.DATETIME. Only promotions, at index 18, takes an argument. That argument is
       * wired to the promotionSourcePageType variable, which the request leaves out when its Input
       * is undefined.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("installmentList", "installmentList", null, true, null),
          ResponseField.forBoolean("isShowSoldQty", "isShowSoldQty", null, true, null),
          ResponseField.forInt("soldQty", "soldQty", null, true, null),
          ResponseField.forBoolean("isShowStockQty", "isShowStockQty", null, true, null),
          ResponseField.forBoolean("isShowTelriNexList", "isShowTelriNexList", null, true, null),
          ResponseField.forObject("telriNexListUri", "telriNexListUri", null, true, null),
          ResponseField.forBoolean("isDisplayExcludeECouponDiscount", "isDisplayExcludeECouponDiscount", null, true, null),
          ResponseField.forObject("freeShippingTypeTag", "freeShippingTypeTag", null, true, null),
          ResponseField.forCustomType("purchaseExtraAmountThresholdV2", "purchaseExtraAmountThresholdV2", null, true, CustomType.DECIMAL, null),
          ResponseField.forBoolean("isPurchaseExtra", "isPurchaseExtra", null, true, null),
          ResponseField.forString("salePageKindDef", "salePageKindDef", null, true, null),
          ResponseField.forBoolean("canOverseaShipping", "canOverseaShipping", null, true, null),
          ResponseField.forBoolean("isAPPOnlyPromotion", "isAPPOnlyPromotion", null, true, null),
          ResponseField.forBoolean("isEnableBookingPickupDate", "isEnableBookingPickupDate", null, true, null),
          ResponseField.forInt("prepareDays", "prepareDays", null, true, null),
          ResponseField.forCustomType("availablePickupStartDateTime", "availablePickupStartDateTime", null, true, CustomType.DATETIME, null),
          ResponseField.forCustomType("availablePickupEndDateTime", "availablePickupEndDateTime", null, true, CustomType.DATETIME, null),
          ResponseField.forList("eCoupons", "eCoupons", null, true, null),
          ResponseField.forList("promotions", "promotions", mapOf<String, Any>(
            "sourcePageType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "promotionSourcePageType")), true, null),
          ResponseField.forInt("locationId", "locationId", null, true, null),
          ResponseField.forString("serviceType", "serviceType", null, true, null)
          )

      /**
       * Reads each field by index. The three readCustomType calls pass the raw value to the
       * adapter for DECIMAL or DATETIME, so the adapters given to parse decide what lands in
       * purchaseExtraAmountThresholdV2 and the two pickup times.
       */
      operator fun invoke(reader: ResponseReader): MainInfo = reader.run {
        val installmentList = readList<InstallmentList>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<InstallmentList> { reader ->
            InstallmentList(reader)
          }
        }
        val isShowSoldQty = readBoolean(RESPONSE_FIELDS[1])
        val soldQty = readInt(RESPONSE_FIELDS[2])
        val isShowStockQty = readBoolean(RESPONSE_FIELDS[3])
        val isShowTelriNexList = readBoolean(RESPONSE_FIELDS[4])
        val telriNexListUri = readObject<TelriNexListUri>(RESPONSE_FIELDS[5]) { reader ->
          TelriNexListUri(reader)
        }
        val isDisplayExcludeECouponDiscount = readBoolean(RESPONSE_FIELDS[6])
        val freeShippingTypeTag = readObject<FreeShippingTypeTag>(RESPONSE_FIELDS[7]) { reader ->
          FreeShippingTypeTag(reader)
        }
        // Read as Any: the runtime type comes from the DECIMAL adapter in use, so code that treats
        // it as a number has to check its type first.
        val purchaseExtraAmountThresholdV2 = readCustomType<Any>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
        val isPurchaseExtra = readBoolean(RESPONSE_FIELDS[9])
        val salePageKindDef = readString(RESPONSE_FIELDS[10])
        val canOverseaShipping = readBoolean(RESPONSE_FIELDS[11])
        val isAPPOnlyPromotion = readBoolean(RESPONSE_FIELDS[12])
        val isEnableBookingPickupDate = readBoolean(RESPONSE_FIELDS[13])
        val prepareDays = readInt(RESPONSE_FIELDS[14])
        // Start and end pickup times are read on their own. Nothing here checks that both are
        // present or that start comes before end.
        val availablePickupStartDateTime = readCustomType<ApiDateTime>(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField)
        val availablePickupEndDateTime = readCustomType<ApiDateTime>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField)
        val eCoupons = readList<ECoupon>(RESPONSE_FIELDS[17]) { reader ->
          reader.readObject<ECoupon> { reader ->
            ECoupon(reader)
          }
        }
        // Each promotion is read through Promotion.invoke. Which promotions come back depends on
        // the sourcePageType argument sent with the request.
        val promotions = readList<Promotion>(RESPONSE_FIELDS[18]) { reader ->
          reader.readObject<Promotion> { reader ->
            Promotion(reader)
          }
        }
        val locationId = readInt(RESPONSE_FIELDS[19])
        val serviceType = readString(RESPONSE_FIELDS[20])
        MainInfo(
          installmentList = installmentList,
          isShowSoldQty = isShowSoldQty,
          soldQty = soldQty,
          isShowStockQty = isShowStockQty,
          isShowTelriNexList = isShowTelriNexList,
          telriNexListUri = telriNexListUri,
          isDisplayExcludeECouponDiscount = isDisplayExcludeECouponDiscount,
          freeShippingTypeTag = freeShippingTypeTag,
          purchaseExtraAmountThresholdV2 = purchaseExtraAmountThresholdV2,
          isPurchaseExtra = isPurchaseExtra,
          salePageKindDef = salePageKindDef,
          canOverseaShipping = canOverseaShipping,
          isAPPOnlyPromotion = isAPPOnlyPromotion,
          isEnableBookingPickupDate = isEnableBookingPickupDate,
          prepareDays = prepareDays,
          availablePickupStartDateTime = availablePickupStartDateTime,
          availablePickupEndDateTime = availablePickupEndDateTime,
          eCoupons = eCoupons,
          promotions = promotions,
          locationId = locationId,
          serviceType = serviceType
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MainInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One instalment option: whether it has interest, a list of bank names and a display label, all
   * nullable.
   */
  data class InstallmentList(
    val hasInterest: Boolean?,
    val bankList: List<String?>?,
    val displayName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@InstallmentList.hasInterest)
      // Bank names are plain strings, so each item goes straight to writeString, null items
      // included.
      writer.writeList(RESPONSE_FIELDS[1], this@InstallmentList.bankList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value)}
      }
      writer.writeString(RESPONSE_FIELDS[2], this@InstallmentList.displayName)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("hasInterest", "hasInterest", null, true, null),
          ResponseField.forList("bankList", "bankList", null, true, null),
          ResponseField.forString("displayName", "displayName", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): InstallmentList = reader.run {
        val hasInterest = readBoolean(RESPONSE_FIELDS[0])
        // Each item is read as a bare string, with no nested object around it.
        val bankList = readList<String>(RESPONSE_FIELDS[1]) { reader ->
          reader.readString()
        }
        val displayName = readString(RESPONSE_FIELDS[2])
        InstallmentList(
          hasInterest = hasInterest,
          bankList = bankList,
          displayName = displayName
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<InstallmentList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds a single optional url string, found under telriNexListUri in mainInfo.
   */
  data class TelriNexListUri(
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@TelriNexListUri.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("url", "url", null, true, null)
          )

      /**
       * Reads the single url field; a missing one gives a TelriNexListUri whose url is null, not a
       * null object.
       */
      operator fun invoke(reader: ResponseReader): TelriNexListUri = reader.run {
        val url = readString(RESPONSE_FIELDS[0])
        TelriNexListUri(
          url = url
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<TelriNexListUri> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Two optional values under freeShippingTypeTag: a flag and a string tag. Nothing here ties them
   * together, so the string may be set while the flag is false or null.
   */
  data class FreeShippingTypeTag(
    val hasFreeShippingTypeTag: Boolean?,
    val bestFreeShippingTypeTag: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@FreeShippingTypeTag.hasFreeShippingTypeTag)
      writer.writeString(RESPONSE_FIELDS[1], this@FreeShippingTypeTag.bestFreeShippingTypeTag)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("hasFreeShippingTypeTag", "hasFreeShippingTypeTag", null, true, null),
          ResponseField.forString("bestFreeShippingTypeTag", "bestFreeShippingTypeTag", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): FreeShippingTypeTag = reader.run {
        val hasFreeShippingTypeTag = readBoolean(RESPONSE_FIELDS[0])
        val bestFreeShippingTypeTag = readString(RESPONSE_FIELDS[1])
        FreeShippingTypeTag(
          hasFreeShippingTypeTag = hasFreeShippingTypeTag,
          bestFreeShippingTypeTag = bestFreeShippingTypeTag
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<FreeShippingTypeTag> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One entry of mainInfo.eCoupons. startDateTime and endDateTime are ApiDateTime values decoded
   * through the DATETIME adapter. id is a nullable Int, so an item may have no id.
   */
  data class ECoupon(
    val eCouponWording: String?,
    val typeDef: String?,
    val startDateTime: ApiDateTime?,
    val endDateTime: ApiDateTime?,
    val id: Int?,
    val name: String?,
    val discountTypeDef: String?
  ) {
    /**
     * Indices 2 and 3 are the two DATETIME fields and are cast to CustomTypeField before writing.
     * The other five are plain strings plus one Int at index 4.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ECoupon.eCouponWording)
      writer.writeString(RESPONSE_FIELDS[1], this@ECoupon.typeDef)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@ECoupon.startDateTime)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@ECoupon.endDateTime)
      writer.writeInt(RESPONSE_FIELDS[4], this@ECoupon.id)
      writer.writeString(RESPONSE_FIELDS[5], this@ECoupon.name)
      writer.writeString(RESPONSE_FIELDS[6], this@ECoupon.discountTypeDef)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("eCouponWording", "eCouponWording", null, true, null),
          ResponseField.forString("typeDef", "typeDef", null, true, null),
          ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.DATETIME, null),
          ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.DATETIME, null),
          ResponseField.forInt("id", "id", null, true, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("discountTypeDef", "discountTypeDef", null, true, null)
          )

      /**
       * Reads the seven fields in descriptor order. Any of them may come back null, and the two
       * times are decoded independently.
       */
      operator fun invoke(reader: ResponseReader): ECoupon = reader.run {
        val eCouponWording = readString(RESPONSE_FIELDS[0])
        val typeDef = readString(RESPONSE_FIELDS[1])
        val startDateTime = readCustomType<ApiDateTime>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val endDateTime = readCustomType<ApiDateTime>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val id = readInt(RESPONSE_FIELDS[4])
        val name = readString(RESPONSE_FIELDS[5])
        val discountTypeDef = readString(RESPONSE_FIELDS[6])
        ECoupon(
          eCouponWording = eCouponWording,
          typeDef = typeDef,
          startDateTime = startDateTime,
          endDateTime = endDateTime,
          id = id,
          name = name,
          discountTypeDef = discountTypeDef
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ECoupon> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One entry of mainInfo.promotions, selected with the promotionSourcePageType argument. It
   * shares id, name, typeDef, discountTypeDef and both times with ECoupon but is a separate type,
   * so a change to one does not reach the other.
   */
  data class Promotion(
    val startDateTime: ApiDateTime?,
    val endDateTime: ApiDateTime?,
    val isPromotionEngine: Boolean?,
    val targetRegionTypeDef: String?,
    val id: Int?,
    val name: String?,
    val typeDef: String?,
    val discountTypeDef: String?
  ) {
    /**
     * Unlike ECoupon, the two DATETIME fields sit at indices 0 and 1 here, so the casts apply to
     * those indices.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, this@Promotion.startDateTime)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Promotion.endDateTime)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Promotion.isPromotionEngine)
      writer.writeString(RESPONSE_FIELDS[3], this@Promotion.targetRegionTypeDef)
      writer.writeInt(RESPONSE_FIELDS[4], this@Promotion.id)
      writer.writeString(RESPONSE_FIELDS[5], this@Promotion.name)
      writer.writeString(RESPONSE_FIELDS[6], this@Promotion.typeDef)
      writer.writeString(RESPONSE_FIELDS[7], this@Promotion.discountTypeDef)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.DATETIME, null),
          ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.DATETIME, null),
          ResponseField.forBoolean("isPromotionEngine", "isPromotionEngine", null, true, null),
          ResponseField.forString("targetRegionTypeDef", "targetRegionTypeDef", null, true, null),
          ResponseField.forInt("id", "id", null, true, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("typeDef", "typeDef", null, true, null),
          ResponseField.forString("discountTypeDef", "discountTypeDef", null, true, null)
          )

      /**
       * Reads the two times first, then the flag, region type, id and the three strings, matching
       * descriptor order.
       */
      operator fun invoke(reader: ResponseReader): Promotion = reader.run {
        val startDateTime = readCustomType<ApiDateTime>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)
        val endDateTime = readCustomType<ApiDateTime>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val isPromotionEngine = readBoolean(RESPONSE_FIELDS[2])
        val targetRegionTypeDef = readString(RESPONSE_FIELDS[3])
        val id = readInt(RESPONSE_FIELDS[4])
        val name = readString(RESPONSE_FIELDS[5])
        val typeDef = readString(RESPONSE_FIELDS[6])
        val discountTypeDef = readString(RESPONSE_FIELDS[7])
        Promotion(
          startDateTime = startDateTime,
          endDateTime = endDateTime,
          isPromotionEngine = isPromotionEngine,
          targetRegionTypeDef = targetRegionTypeDef,
          id = id,
          name = name,
          typeDef = typeDef,
          discountTypeDef = discountTypeDef
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Promotion> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Groups the more-info text and its video under salePage.subInfo; either part may be null on its
   * own.
   */
  data class SubInfo(
    val moreInfo: MoreInfo?,
    val moreInfoVideo: MoreInfoVideo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@SubInfo.moreInfo?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@SubInfo.moreInfoVideo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("moreInfo", "moreInfo", null, true, null),
          ResponseField.forObject("moreInfoVideo", "moreInfoVideo", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): SubInfo = reader.run {
        val moreInfo = readObject<MoreInfo>(RESPONSE_FIELDS[0]) { reader ->
          MoreInfo(reader)
        }
        val moreInfoVideo = readObject<MoreInfoVideo>(RESPONSE_FIELDS[1]) { reader ->
          MoreInfoVideo(reader)
        }
        SubInfo(
          moreInfo = moreInfo,
          moreInfoVideo = moreInfoVideo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SubInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Carries its own salePageId as a String and saleProductId as an Int. Both are read from the
   * response, not copied from the query variables, so they need not equal the ids passed in.
   */
  data class MoreInfo(
    val salePageId: String?,
    val saleProductId: Int?,
    val saleProductTitle: String?,
    val saleProductDescContent: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MoreInfo.salePageId)
      writer.writeInt(RESPONSE_FIELDS[1], this@MoreInfo.saleProductId)
      writer.writeString(RESPONSE_FIELDS[2], this@MoreInfo.saleProductTitle)
      writer.writeString(RESPONSE_FIELDS[3], this@MoreInfo.saleProductDescContent)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("salePageId", "salePageId", null, true, null),
          ResponseField.forInt("saleProductId", "saleProductId", null, true, null),
          ResponseField.forString("saleProductTitle", "saleProductTitle", null, true, null),
          ResponseField.forString("saleProductDescContent", "saleProductDescContent", null, true, null)
          )

      /**
       * Reads the four fields by index; the Int at index 1 sits between three strings.
       */
      operator fun invoke(reader: ResponseReader): MoreInfo = reader.run {
        val salePageId = readString(RESPONSE_FIELDS[0])
        val saleProductId = readInt(RESPONSE_FIELDS[1])
        val saleProductTitle = readString(RESPONSE_FIELDS[2])
        val saleProductDescContent = readString(RESPONSE_FIELDS[3])
        MoreInfo(
          salePageId = salePageId,
          saleProductId = saleProductId,
          saleProductTitle = saleProductTitle,
          saleProductDescContent = saleProductDescContent
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MoreInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds a single optional videoUrl string under subInfo.moreInfoVideo.
   */
  data class MoreInfoVideo(
    val videoUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MoreInfoVideo.videoUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("videoUrl", "videoUrl", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): MoreInfoVideo = reader.run {
        val videoUrl = readString(RESPONSE_FIELDS[0])
        MoreInfoVideo(
          videoUrl = videoUrl
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MoreInfoVideo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Result of hotList: only a list of sale page ids as nullable Ints, not full sale pages. What is
   * listed depends on the four hotList arguments sent with the request.
   */
  data class HotList(
    val salePageIdList: List<Int?>?
  ) {
    /**
     * Each id is written with writeInt, and a null id is passed through as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@HotList.salePageIdList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeInt(value)}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("salePageIdList", "salePageIdList", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): HotList = reader.run {
        // Each item is read as a bare Int through the item reader.
        val salePageIdList = readList<Int>(RESPONSE_FIELDS[0]) { reader ->
          reader.readInt()
        }
        HotList(
          salePageIdList = salePageIdList
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<HotList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One layout template with only a title; SalePage holds a list of these.
   */
  data class LayoutTemplate(
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LayoutTemplate.title)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("title", "title", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): LayoutTemplate = reader.run {
        val title = readString(RESPONSE_FIELDS[0])
        LayoutTemplate(
          title = title
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<LayoutTemplate> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Review summary: an enable flag, the average star level as a Double, the total count and a list
   * of reviews. Nothing here ties totalReviewQty to the size of reviews.
   */
  data class SalePageReviewPreview(
    val isEnable: Boolean?,
    val averageStarLevel: Double?,
    val totalReviewQty: Int?,
    val reviews: List<Review?>?
  ) {
    /**
     * The Double at index 1 uses writeDouble, and the reviews list at index 3 writes each item
     * through Review's marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@SalePageReviewPreview.isEnable)
      writer.writeDouble(RESPONSE_FIELDS[1], this@SalePageReviewPreview.averageStarLevel)
      writer.writeInt(RESPONSE_FIELDS[2], this@SalePageReviewPreview.totalReviewQty)
      writer.writeList(RESPONSE_FIELDS[3], this@SalePageReviewPreview.reviews) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("isEnable", "isEnable", null, true, null),
          ResponseField.forDouble("averageStarLevel", "averageStarLevel", null, true, null),
          ResponseField.forInt("totalReviewQty", "totalReviewQty", null, true, null),
          ResponseField.forList("reviews", "reviews", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): SalePageReviewPreview = reader.run {
        val isEnable = readBoolean(RESPONSE_FIELDS[0])
        val averageStarLevel = readDouble(RESPONSE_FIELDS[1])
        val totalReviewQty = readInt(RESPONSE_FIELDS[2])
        val reviews = readList<Review>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Review> { reader ->
            Review(reader)
          }
        }
        SalePageReviewPreview(
          isEnable = isEnable,
          averageStarLevel = averageStarLevel,
          totalReviewQty = totalReviewQty,
          reviews = reviews
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SalePageReviewPreview> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One review in the preview list. dateTime is a DATETIME custom scalar, and starLevel is a
   * Double, like averageStarLevel.
   */
  data class Review(
    val userName: String?,
    val dateTime: ApiDateTime?,
    val starLevel: Double?,
    val skuName: String?,
    val content: String?
  ) {
    /**
     * Only index 1 is a custom scalar and needs the CustomTypeField cast; the rest are strings and
     * one Double.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Review.userName)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Review.dateTime)
      writer.writeDouble(RESPONSE_FIELDS[2], this@Review.starLevel)
      writer.writeString(RESPONSE_FIELDS[3], this@Review.skuName)
      writer.writeString(RESPONSE_FIELDS[4], this@Review.content)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("userName", "userName", null, true, null),
          ResponseField.forCustomType("dateTime", "dateTime", null, true, CustomType.DATETIME, null),
          ResponseField.forDouble("starLevel", "starLevel", null, true, null),
          ResponseField.forString("skuName", "skuName", null, true, null),
          ResponseField.forString("content", "content", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Review = reader.run {
        val userName = readString(RESPONSE_FIELDS[0])
        val dateTime = readCustomType<ApiDateTime>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val starLevel = readDouble(RESPONSE_FIELDS[2])
        val skuName = readString(RESPONSE_FIELDS[3])
        val content = readString(RESPONSE_FIELDS[4])
        Review(
          userName = userName,
          dateTime = dateTime,
          starLevel = starLevel,
          skuName = skuName,
          content = content
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Review> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Regular-order settings: a list of delivery periods as nullable Ints, a maximum delivery count
   * and two strings. No range is enforced on any of them here.
   */
  data class RegularSalePageSetting(
    val deliverPeriodList: List<Int?>?,
    val maxDeliverCount: Int?,
    val regularOrderProvider: String?,
    val regularOrderOption: String?
  ) {
    /**
     * Delivery periods are written item by item with writeInt. A null list skips the loop, and a
     * null item is passed through.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@RegularSalePageSetting.deliverPeriodList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeInt(value)}
      }
      writer.writeInt(RESPONSE_FIELDS[1], this@RegularSalePageSetting.maxDeliverCount)
      writer.writeString(RESPONSE_FIELDS[2], this@RegularSalePageSetting.regularOrderProvider)
      writer.writeString(RESPONSE_FIELDS[3], this@RegularSalePageSetting.regularOrderOption)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("deliverPeriodList", "deliverPeriodList", null, true, null),
          ResponseField.forInt("maxDeliverCount", "maxDeliverCount", null, true, null),
          ResponseField.forString("regularOrderProvider", "regularOrderProvider", null, true, null),
          ResponseField.forString("regularOrderOption", "regularOrderOption", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): RegularSalePageSetting = reader.run {
        // Each period is read as a bare Int, so the list may contain nulls as well as be null
        // itself.
        val deliverPeriodList = readList<Int>(RESPONSE_FIELDS[0]) { reader ->
          reader.readInt()
        }
        val maxDeliverCount = readInt(RESPONSE_FIELDS[1])
        val regularOrderProvider = readString(RESPONSE_FIELDS[2])
        val regularOrderOption = readString(RESPONSE_FIELDS[3])
        RegularSalePageSetting(
          deliverPeriodList = deliverPeriodList,
          maxDeliverCount = maxDeliverCount,
          regularOrderProvider = regularOrderProvider,
          regularOrderOption = regularOrderOption
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<RegularSalePageSetting> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val salePage: SalePage?
  ) : Operation.Data {
    /**
     * Writes only salePage; everything below it is written by the nested marshallers in turn.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.salePage?.marshaller())
    }

    companion object {
      /**
       * salePage takes four arguments, each naming a query variable: salePageId, shopId,
       * sourceType and extraQueryId. The other five variables feed the nested hotList and
       * promotions fields, not this one.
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
              "variableName" to "sourceType"),
            "extraQueryId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "extraQueryId")), true, null)
          )

      /**
       * Entry point for parsing: responseFieldMapper calls this with the root reader. A null
       * salePage leaves Data with nothing below it.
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
     * A fixed string returned by operationId() for every instance. Nothing here computes it from
     * QUERY_DOCUMENT, so it stays the same when that text is edited.
     */
    const val OPERATION_ID: String =
        "4a64c71a23360ef7b488eb2d00cb317b4cdee40e541c29a28db41281ec78f6e4"

    /**
     * Written as a raw string, where ${'$'} puts a literal dollar sign before each variable name,
     * since raw strings have no backslash escape. trimMargin drops the leading bar, and minify
     * squeezes the text once when the companion loads. The selection set must list the same fields
     * as each class's RESPONSE_FIELDS, such as the 21 under mainInfo.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_salePage_extra(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}sourceType: SalePageSourceType!, ${'$'}orderBy: String, ${'$'}hotListPageType: String!, ${'$'}hotListAdType: String!, ${'$'}hotListSourceType: String, ${'$'}extraQueryId: String!, ${'$'}promotionSourcePageType: PromotionSourcePageType) { salePage(salePageId: ${'$'}salePageId, shopId: ${'$'}shopId, sourceType: ${'$'}sourceType, extraQueryId: ${'$'}extraQueryId) { mainInfo { installmentList { hasInterest bankList displayName } isShowSoldQty soldQty isShowStockQty isShowTelriNexList telriNexListUri { url } isDisplayExcludeECouponDiscount freeShippingTypeTag { hasFreeShippingTypeTag bestFreeShippingTypeTag } purchaseExtraAmountThresholdV2 isPurchaseExtra salePageKindDef canOverseaShipping isAPPOnlyPromotion isEnableBookingPickupDate prepareDays availablePickupStartDateTime availablePickupEndDateTime eCoupons { eCouponWording typeDef startDateTime endDateTime id name discountTypeDef } promotions(sourcePageType: ${'$'}promotionSourcePageType) { startDateTime endDateTime isPromotionEngine targetRegionTypeDef id name typeDef discountTypeDef } locationId serviceType } subInfo { moreInfo { salePageId saleProductId saleProductTitle saleProductDescContent } moreInfoVideo { videoUrl } } hotList(orderBy: ${'$'}orderBy, pageType: ${'$'}hotListPageType, adType: ${'$'}hotListAdType, sourceType: ${'$'}hotListSourceType) { salePageIdList } layoutTemplate { title } salePageReviewPreview { isEnable averageStarLevel totalReviewQty reviews { userName dateTime starLevel skuName content } } regularSalePageSetting { deliverPeriodList maxDeliverCount regularOrderProvider regularOrderOption } } }
          """.trimMargin()
        )

    /**
     * name() returns this object. Its text matches the operation name in QUERY_DOCUMENT, not the
     * Kotlin class name, which adds Query.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_salePage_extra"
    }
  }
}
