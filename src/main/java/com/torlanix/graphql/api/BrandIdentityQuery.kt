/*
 * Builds the GraphQL request for one shop's brand identity display settings and decodes them. The
 * settings hold three optional links, each with a display text and a url. The shop id is passed
 * through the variables object into the request body. Every parse overload reads the response via
 * responseFieldMapper along Data → WelcomePage → CustomizedBrandIdentityDisplaySettings → the
 * three link types. Each level reads and writes its properties through a private RESPONSE_FIELDS
 * array indexed by position. The three link types have identical fields but stay separate classes,
 * so one cannot stand in for another.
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
 * The shop's brand identity links: two VIP member custom links and the outer user point link.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * shopId is the only constructor property, so it alone decides equality and hashCode.
 */
data class BrandIdentityQuery(
  val shopId: Int
) : Query<BrandIdentityQuery.Data, BrandIdentityQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@BrandIdentityQuery.shopId
    }

    // Written as an Int to match Int! in the document; a non-null shopId means the variable is
    // never missing.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@BrandIdentityQuery.shopId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Parsed data is returned as is, because Data fills both type parameters of the query.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Response reading begins here: the parser gives this mapper the root reader, and Data(it)
   * descends through the nested types.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The ByteString overloads copy their bytes into a Buffer and the adapter-less overloads use
   * DEFAULT, so all parsing runs through this call. Any read failure is thrown as IOException.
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
   * With autoPersistQueries false and withQueryDocument true, the body always carries the full
   * query text.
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
   * The only overload that lets the caller choose persisted queries or leave out the document.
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
   * Holds the settings object; a null settings object in the response leaves this property null.
   */
  data class WelcomePage(
    val customizedBrandIdentityDisplaySettings: CustomizedBrandIdentityDisplaySettings?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@WelcomePage.customizedBrandIdentityDisplaySettings?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("customizedBrandIdentityDisplaySettings", "customizedBrandIdentityDisplaySettings", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): WelcomePage = reader.run {
        val customizedBrandIdentityDisplaySettings = readObject<CustomizedBrandIdentityDisplaySettings>(RESPONSE_FIELDS[0]) { reader ->
          CustomizedBrandIdentityDisplaySettings(reader)
        }
        WelcomePage(
          customizedBrandIdentityDisplaySettings = customizedBrandIdentityDisplaySettings
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<WelcomePage> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * All three links are optional, and each one is read on its own, so any of them may be null
   * while the others are present.
   */
  data class CustomizedBrandIdentityDisplaySettings(
    val vipMemberCustomLinkGroup01: VipMemberCustomLinkGroup01?,
    val vipMemberCustomLinkGroup02: VipMemberCustomLinkGroup02?,
    val outerUserPoint: OuterUserPoint?
  ) {
    /**
     * Writes the three links in the order of RESPONSE_FIELDS. A null link is written as a null
     * object, so writing back keeps which links were absent.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@CustomizedBrandIdentityDisplaySettings.vipMemberCustomLinkGroup01?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@CustomizedBrandIdentityDisplaySettings.vipMemberCustomLinkGroup02?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@CustomizedBrandIdentityDisplaySettings.outerUserPoint?.marshaller())
    }

    companion object {
      /**
       * Index 0 is group 01, 1 is group 02 and 2 is outerUserPoint. invoke and marshaller both
       * rely on these positions, so a new field goes at the end and both methods must use its
       * index.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("vipMemberCustomLinkGroup01", "vipMemberCustomLinkGroup01", null, true, null),
          ResponseField.forObject("vipMemberCustomLinkGroup02", "vipMemberCustomLinkGroup02", null, true, null),
          ResponseField.forObject("outerUserPoint", "outerUserPoint", null, true, null)
          )

      /**
       * Each readObject builds its own link type from a reader scoped to that nested object; the
       * three reads do not depend on one another.
       */
      operator fun invoke(reader: ResponseReader): CustomizedBrandIdentityDisplaySettings = reader.run {
        val vipMemberCustomLinkGroup01 = readObject<VipMemberCustomLinkGroup01>(RESPONSE_FIELDS[0]) { reader ->
          VipMemberCustomLinkGroup01(reader)
        }
        val vipMemberCustomLinkGroup02 = readObject<VipMemberCustomLinkGroup02>(RESPONSE_FIELDS[1]) { reader ->
          VipMemberCustomLinkGroup02(reader)
        }
        val outerUserPoint = readObject<OuterUserPoint>(RESPONSE_FIELDS[2]) { reader ->
          OuterUserPoint(reader)
        }
        CustomizedBrandIdentityDisplaySettings(
          vipMemberCustomLinkGroup01 = vipMemberCustomLinkGroup01,
          vipMemberCustomLinkGroup02 = vipMemberCustomLinkGroup02,
          outerUserPoint = outerUserPoint
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<CustomizedBrandIdentityDisplaySettings> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A link as the response gives it; both strings are optional and are kept as they arrive, so a
   * link may carry display text without a url or the reverse.
   */
  data class VipMemberCustomLinkGroup01(
    val displayText: String?,
    val url: String?
  ) {
    /**
     * Writes displayText from index 0 and url from index 1.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@VipMemberCustomLinkGroup01.displayText)
      writer.writeString(RESPONSE_FIELDS[1], this@VipMemberCustomLinkGroup01.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("displayText", "displayText", null, true, null),
          ResponseField.forString("url", "url", null, true, null)
          )

      /**
       * Reads both strings by their descriptors; a missing value yields null rather than an empty
       * string.
       */
      operator fun invoke(reader: ResponseReader): VipMemberCustomLinkGroup01 = reader.run {
        val displayText = readString(RESPONSE_FIELDS[0])
        val url = readString(RESPONSE_FIELDS[1])
        VipMemberCustomLinkGroup01(
          displayText = displayText,
          url = url
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<VipMemberCustomLinkGroup01> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same fields as VipMemberCustomLinkGroup01, but a distinct type with its own RESPONSE_FIELDS,
   * so each group keeps its own place in the settings.
   */
  data class VipMemberCustomLinkGroup02(
    val displayText: String?,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@VipMemberCustomLinkGroup02.displayText)
      writer.writeString(RESPONSE_FIELDS[1], this@VipMemberCustomLinkGroup02.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("displayText", "displayText", null, true, null),
          ResponseField.forString("url", "url", null, true, null)
          )

      /**
       * Reads the same two strings as group 01, by index 0 for displayText and index 1 for url.
       */
      operator fun invoke(reader: ResponseReader): VipMemberCustomLinkGroup02 = reader.run {
        val displayText = readString(RESPONSE_FIELDS[0])
        val url = readString(RESPONSE_FIELDS[1])
        VipMemberCustomLinkGroup02(
          displayText = displayText,
          url = url
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<VipMemberCustomLinkGroup02> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The third link, read from outerUserPoint; like the two groups, it carries an optional
   * displayText and url.
   */
  data class OuterUserPoint(
    val displayText: String?,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OuterUserPoint.displayText)
      writer.writeString(RESPONSE_FIELDS[1], this@OuterUserPoint.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("displayText", "displayText", null, true, null),
          ResponseField.forString("url", "url", null, true, null)
          )

      /**
       * Builds the link from its two optional strings; a null in the response stays null here.
       */
      operator fun invoke(reader: ResponseReader): OuterUserPoint = reader.run {
        val displayText = readString(RESPONSE_FIELDS[0])
        val url = readString(RESPONSE_FIELDS[1])
        OuterUserPoint(
          displayText = displayText,
          url = url
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<OuterUserPoint> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val welcomePage: WelcomePage?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.welcomePage?.marshaller())
    }

    companion object {
      /**
       * welcomePage is requested with the shopId variable as its argument, so for shopId 3 the
       * field stands for welcomePage(shopId: 3) once resolved against variables().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("welcomePage", "welcomePage", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shopId")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val welcomePage = readObject<WelcomePage>(RESPONSE_FIELDS[0]) { reader ->
          WelcomePage(reader)
        }
        Data(
          welcomePage = welcomePage
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Handed out by operationId(); with persisted queries on, the request names the operation by
     * this id, so the id stays tied to QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "90e4510155a349c3b1d935bd9fe08c83639750b62bc24169b5a80de6d3c40347"

    /**
     * The document selects displayText and url under each of the three links, matching the
     * RESPONSE_FIELDS of the three link types. ${'$'} becomes a literal $, trimMargin strips the
     * |, and minify compacts the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query BrandIdentity(${'$'}shopId: Int!) { welcomePage(shopId: ${'$'}shopId) { customizedBrandIdentityDisplaySettings { vipMemberCustomLinkGroup01 { displayText url } vipMemberCustomLinkGroup02 { displayText url } outerUserPoint { displayText url } } } }
          """.trimMargin()
        )

    /**
     * Returned by name(); it matches the name after "query" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BrandIdentity"
    }
  }
}
