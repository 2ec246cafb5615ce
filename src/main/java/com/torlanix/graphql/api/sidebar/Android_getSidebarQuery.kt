/*
 * Describes an Apollo GraphQL query that fetches a shop's sidebar data, with nine constructor
 * values sent as non-null query variables. Three of the flags, needMenu, needCategory and
 * needPromotion, decide through @include directives whether the server returns four of the
 * top-level fields. The query object hands its variables, minified document and name to
 * OperationRequestBodyComposer, and parse passes the response to SimpleOperationResponseParser,
 * which builds Data through responseFieldMapper. Data reads __typename plus six CustomType.JSON
 * fields as AttributesHolder values, and its marshaller writes them back by the same
 * RESPONSE_FIELDS indexes.
 */
package com.torlanix.graphql.api.sidebar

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
import app.attributes.AttributesHolder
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
 * The sidebar data asked for by the need flags: the CMS sidebar settings, the category tree, the
 * activities, the running promotions and the coupons, each as a JSON value of its data model.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Android_getSidebarQuery(
  val shopId: Int,
  val locationId: Int,
  val serviceType: String,
  val needMenu: Boolean,
  val needReferee: Boolean,
  val needCategory: Boolean,
  val isCmsUpdated: Boolean,
  val needPromotion: Boolean,
  val needToggle: Boolean
) : Query<Android_getSidebarQuery.Data, Android_getSidebarQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds all nine values under the same keys as the $-variables declared in QUERY_DOCUMENT, so
    // renaming a key here means renaming it there too.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_getSidebarQuery.shopId
      this["locationId"] = this@Android_getSidebarQuery.locationId
      this["serviceType"] = this@Android_getSidebarQuery.serviceType
      this["needMenu"] = this@Android_getSidebarQuery.needMenu
      this["needReferee"] = this@Android_getSidebarQuery.needReferee
      this["needCategory"] = this@Android_getSidebarQuery.needCategory
      this["isCmsUpdated"] = this@Android_getSidebarQuery.isCmsUpdated
      this["needPromotion"] = this@Android_getSidebarQuery.needPromotion
      this["needToggle"] = this@Android_getSidebarQuery.needToggle
    }

    // Writes all nine variables; none is nullable, matching the ! types in the document. For
    // example, needMenu = false is still written as false, and under GraphQL @include rules the
    // server then leaves out both cmsSidebar and activityList.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@Android_getSidebarQuery.shopId)
      writer.writeInt("locationId", this@Android_getSidebarQuery.locationId)
      writer.writeString("serviceType", this@Android_getSidebarQuery.serviceType)
      writer.writeBoolean("needMenu", this@Android_getSidebarQuery.needMenu)
      writer.writeBoolean("needReferee", this@Android_getSidebarQuery.needReferee)
      writer.writeBoolean("needCategory", this@Android_getSidebarQuery.needCategory)
      writer.writeBoolean("isCmsUpdated", this@Android_getSidebarQuery.isCmsUpdated)
      writer.writeBoolean("needPromotion", this@Android_getSidebarQuery.needPromotion)
      writer.writeBoolean("needToggle", this@Android_getSidebarQuery.needToggle)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type and the wrapped type are both Data, so the parsed value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser calls this mapper on the top-level data object, and Data.invoke reads all
   * seven fields from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other parse overloads all end here. ByteString input is written into an okio Buffer first,
   * and calls without adapters use ScalarTypeAdapters.DEFAULT, which decides how the JSON fields
   * become AttributesHolder values.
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
   * With the default flags the full document is sent and automatic persisted queries are off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same as the overload above, except that it uses the DEFAULT scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = DEFAULT
  )

  /**
   * The only overload that lets the caller choose whether persisted queries are used and whether
   * the query text is included.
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
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val __typename: String,
    val cmsSidebar: AttributesHolder?,
    val shopCategoryList: AttributesHolder?,
    val activityList: AttributesHolder?,
    val promotionList: AttributesHolder?,
    val couponList: AttributesHolder?,
    val ecouponList: AttributesHolder?
  ) : Operation.Data {
    // Writes __typename as a plain string and the six JSON fields through custom-type writes. It
    // uses the same indexes as RESPONSE_FIELDS and invoke, so all three must change together.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Data.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Data.cmsSidebar)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Data.shopCategoryList)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Data.activityList)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@Data.promotionList)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@Data.couponList)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Data.ecouponList)
    }

    companion object {
      /**
       * __typename is the only non-optional entry (fourth argument false). The six others are
       * optional CustomType.JSON fields whose AttributesHolder value is produced by whatever
       * adapter handles CustomType.JSON.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("cmsSidebar", "cmsSidebar", null, true, CustomType.JSON, null),
          ResponseField.forCustomType("shopCategoryList", "shopCategoryList", null, true, CustomType.JSON, null),
          ResponseField.forCustomType("activityList", "activityList", null, true, CustomType.JSON, null),
          ResponseField.forCustomType("promotionList", "promotionList", null, true, CustomType.JSON, null),
          ResponseField.forCustomType("couponList", "couponList", null, true, CustomType.JSON, null),
          ResponseField.forCustomType("ecouponList", "ecouponList", null, true, CustomType.JSON, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! throws a NullPointerException if the response has no __typename. The document
        // selects it without any condition.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The six JSON fields are read one by one, so a null in one field leaves the others
        // unaffected; each cast holds only while its index points at a forCustomType entry.
        val cmsSidebar = readCustomType<AttributesHolder>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val shopCategoryList = readCustomType<AttributesHolder>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val activityList = readCustomType<AttributesHolder>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val promotionList = readCustomType<AttributesHolder>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        val couponList = readCustomType<AttributesHolder>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
        val ecouponList = readCustomType<AttributesHolder>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
        Data(
          __typename = __typename,
          cmsSidebar = cmsSidebar,
          shopCategoryList = shopCategoryList,
          activityList = activityList,
          promotionList = promotionList,
          couponList = couponList,
          ecouponList = ecouponList
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * This id is returned by operationId() and is not derived from QUERY_DOCUMENT in this code.
     */
    const val OPERATION_ID: String =
        "0d2d492fe76b7485711a3e592cb6fdfda87f886f9376c782cfd9868fff099c90"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_getSidebar(${'$'}shopId: Int!, ${'$'}locationId: Int!, ${'$'}serviceType: String!, ${'$'}needMenu: Boolean!, ${'$'}needReferee: Boolean!, ${'$'}needCategory: Boolean!, ${'$'}isCmsUpdated: Boolean!, ${'$'}needPromotion: Boolean!, ${'$'}needToggle: Boolean!) { __typename cmsSidebar(shopId: ${'$'}shopId, isCmsUpdated: ${'$'}isCmsUpdated) @include(if: ${'$'}needMenu) shopCategoryList(shopId: ${'$'}shopId, locationId: ${'$'}locationId, serviceType: ${'$'}serviceType) @include(if: ${'$'}needCategory) activityList(shopId: ${'$'}shopId) @include(if: ${'$'}needMenu) promotionList(shopId: ${'$'}shopId) @include(if: ${'$'}needPromotion) couponList(shopId: ${'$'}shopId) ecouponList(shopId: ${'$'}shopId) }
          """.trimMargin()
        )

    /**
     * This name matches the one after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_getSidebar"
    }
  }
}
