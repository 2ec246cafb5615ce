/*
 * Describes the Android_getCustomUI query for one shop, language and screen type, with an optional
 * page type, and turns its JSON reply back into objects. The query's properties feed the variables
 * object, which fills the request body built by composeRequestBody and supplies the field
 * arguments named in Data's RESPONSE_FIELDS. On the way back, parse hands the reply to
 * SimpleOperationResponseParser, which calls responseFieldMapper. Data, CustomUI, Page, Section
 * and the small leaf classes then each read their own part of the reply through a ResponseReader.
 * Each nested class has a RESPONSE_FIELDS array that its reader and its marshaller both index by
 * position, and that array must mirror the selection set in QUERY_DOCUMENT.
 */
package com.torlanix.graphql.api.customui

import com.apollographql.apollo.api.Input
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
import com.torlanix.graphql.api.type.ScreenType
import java.io.IOException
import kotlin.Array
import kotlin.String
import kotlin.Suppress
import kotlin.collections.Map
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The custom UI configuration of one screen (and optionally one page) for the shop and language.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Android_getCustomUIQuery(
  val shopId: Int,
  val lang: String,
  val screenType: ScreenType,
  val pageType: Input<String>
) : Query<Android_getCustomUIQuery.Data, Android_getCustomUIQuery.Data, Operation.Variables> {
  /**
   * Left out of Java serialization and built once per query instance, it reads the query's val
   * properties directly. valueMap and marshaller must list the same keys, because valueMap is
   * where variables are looked up by name and marshaller is what writes them into the request
   * JSON.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Stores the ScreenType enum object itself, while marshaller writes only its rawValue string.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_getCustomUIQuery.shopId
      this["lang"] = this@Android_getCustomUIQuery.lang
      this["screenType"] = this@Android_getCustomUIQuery.screenType
      // pageType is the only optional variable. When its Input is not defined the key is left out
      // of the map entirely, but a defined Input whose value is null still adds pageType with a
      // null value.
      if (this@Android_getCustomUIQuery.pageType.defined) {
        this["pageType"] = this@Android_getCustomUIQuery.pageType.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@Android_getCustomUIQuery.shopId)
      writer.writeString("lang", this@Android_getCustomUIQuery.lang)
      // ScreenType goes over the wire as its rawValue string, not as the Kotlin enum.
      writer.writeString("screenType", this@Android_getCustomUIQuery.screenType.rawValue)
      // Follows the same rule as valueMap: an undefined pageType writes nothing, so the request
      // JSON has no pageType key at all.
      if (this@Android_getCustomUIQuery.pageType.defined) {
        writer.writeString("pageType", this@Android_getCustomUIQuery.pageType.value)
      }
    }
  }

  /**
   * The fixed id from the companion object; the request-body composer adds it only when automatic
   * persisted queries are requested.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query's Data is also its wrapped type, so the parsed value passes through unchanged, and a
   * null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing starts here: the parser gives this mapper a reader for the reply's data object, and
   * Data(it) walks down through CustomUI, its pages and their sections.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here, and IO errors from the source propagate as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so that the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the DEFAULT adapters; no field in this query's selection uses a custom scalar, so no
   * extra adapter is needed.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * Sends the full query text with no persisted-query extension. The next overload differs only by
   * using DEFAULT instead of the caller's adapters.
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
   * Lets the caller turn on persisted queries or drop the query text. With withQueryDocument false
   * the body has no query text, so the server can only identify the operation by its id.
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
   * Root of the reply for one screen. Its pages list must always be present, unlike every other
   * field in this selection.
   */
  data class CustomUI(
    val screenType: String?,
    val apiVersion: String?,
    val pages: List<Page>
  ) {
    // Writes the fields back in the same JSON shape the reader expects, using the same
    // RESPONSE_FIELDS indices as invoke. Each page writes itself through its own marshaller.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CustomUI.screenType)
      writer.writeString(RESPONSE_FIELDS[1], this@CustomUI.apiVersion)
      writer.writeList(RESPONSE_FIELDS[2], this@CustomUI.pages) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * Index 2 is declared non-optional (fourth argument false), matching the non-null pages
       * property. Reordering this array changes which field each index refers to in both invoke
       * and marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("screenType", "screenType", null, true, null),
          ResponseField.forString("apiVersion", "apiVersion", null, true, null),
          ResponseField.forList("pages", "pages", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): CustomUI = reader.run {
        val screenType = readString(RESPONSE_FIELDS[0])
        val apiVersion = readString(RESPONSE_FIELDS[1])
        // A null pages list fails the final !! and a null page inside it fails it!!, both with a
        // NullPointerException, so a reply without pages cannot produce a CustomUI.
        val pages = readList<Page>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Page> { reader ->
            Page(reader)
          }
        }?.map { it!! }!!
        CustomUI(
          screenType = screenType,
          apiVersion = apiVersion,
          pages = pages
        )
      }

      /**
       * Exposes invoke as a ResponseFieldMapper for callers that need a mapper object rather than
       * the operator.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<CustomUI> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One page of the screen. Unlike CustomUI.pages, its sections list may be null.
   */
  data class Page(
    val pageType: String?,
    val layoutType: String?,
    val pageAttribute: PageAttribute?,
    val sections: List<Section>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Page.pageType)
      writer.writeString(RESPONSE_FIELDS[1], this@Page.layoutType)
      writer.writeObject(RESPONSE_FIELDS[2], this@Page.pageAttribute?.marshaller())
      writer.writeList(RESPONSE_FIELDS[3], this@Page.sections) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * All four entries are optional, so the reader accepts any missing value except a null entry
       * inside sections.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("pageType", "pageType", null, true, null),
          ResponseField.forString("layoutType", "layoutType", null, true, null),
          ResponseField.forObject("pageAttribute", "pageAttribute", null, true, null),
          ResponseField.forList("sections", "sections", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Page = reader.run {
        val pageType = readString(RESPONSE_FIELDS[0])
        val layoutType = readString(RESPONSE_FIELDS[1])
        // Reads the nested object only when it is present, so a null pageAttribute stays null
        // instead of becoming an empty PageAttribute.
        val pageAttribute = readObject<PageAttribute>(RESPONSE_FIELDS[2]) { reader ->
          PageAttribute(reader)
        }
        // A missing sections list gives null, but a null entry inside a present list fails it!!
        // with a NullPointerException. For example, [s1, null] throws, while a null list yields
        // sections = null.
        val sections = readList<Section>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Section> { reader ->
            Section(reader)
          }
        }?.map { it!! }
        Page(
          pageType = pageType,
          layoutType = layoutType,
          pageAttribute = pageAttribute,
          sections = sections
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Page> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Page-level styling; backgroundColor is kept as the raw string from the reply, with no parsing.
   */
  data class PageAttribute(
    val backgroundColor: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageAttribute.backgroundColor)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("backgroundColor", "backgroundColor", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): PageAttribute = reader.run {
        PageAttribute(backgroundColor = readString(RESPONSE_FIELDS[0]))
      }
    }
  }

  /**
   * One section of a page: its type (BarIcon, SearchBar, ShopLogo), action and the fields of its
   * type (icon names and custom name of a bar icon, custom logo URL of a shop logo).
   */
  data class Section(
    val sectionType: String?,
    val action: String?,
    val actionMeta: ActionMeta?,
    val customIcon: CustomIcon?,
    val icon: Icon?,
    val customName: CustomName?,
    val customShopLogoUrl: String?
  ) {
    /**
     * Each nested object is written through its own marshaller, and a null one is written as a
     * JSON null for that field.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Section.sectionType)
      writer.writeString(RESPONSE_FIELDS[1], this@Section.action)
      writer.writeObject(RESPONSE_FIELDS[2], this@Section.actionMeta?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this@Section.customIcon?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], this@Section.icon?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], this@Section.customName?.marshaller())
      writer.writeString(RESPONSE_FIELDS[6], this@Section.customShopLogoUrl)
    }

    companion object {
      /**
       * Seven entries, all optional; indices 0 to 6 in marshaller and invoke depend on this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("sectionType", "sectionType", null, true, null),
          ResponseField.forString("action", "action", null, true, null),
          ResponseField.forObject("actionMeta", "actionMeta", null, true, null),
          ResponseField.forObject("customIcon", "customIcon", null, true, null),
          ResponseField.forObject("icon", "icon", null, true, null),
          ResponseField.forObject("customName", "customName", null, true, null),
          ResponseField.forString("customShopLogoUrl", "customShopLogoUrl", null, true, null)
          )

      /**
       * Reads each field straight into the constructor. An absent nested object leaves its
       * property null, so any mix of set and null parts can come back.
       */
      operator fun invoke(reader: ResponseReader): Section = reader.run {
        Section(
          sectionType = readString(RESPONSE_FIELDS[0]),
          action = readString(RESPONSE_FIELDS[1]),
          actionMeta = readObject<ActionMeta>(RESPONSE_FIELDS[2]) { reader -> ActionMeta(reader) },
          customIcon = readObject<CustomIcon>(RESPONSE_FIELDS[3]) { reader -> CustomIcon(reader) },
          icon = readObject<Icon>(RESPONSE_FIELDS[4]) { reader -> Icon(reader) },
          customName = readObject<CustomName>(RESPONSE_FIELDS[5]) { reader -> CustomName(reader) },
          customShopLogoUrl = readString(RESPONSE_FIELDS[6])
        )
      }
    }
  }

  /**
   * Only a url string, kept exactly as the reply gives it.
   */
  data class ActionMeta(
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ActionMeta.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("url", "url", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): ActionMeta = reader.run {
        ActionMeta(url = readString(RESPONSE_FIELDS[0]))
      }
    }
  }

  /**
   * Holds a single optional URL string, read and written under the field normalUrl.
   */
  data class CustomIcon(
    val normalUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CustomIcon.normalUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("normalUrl", "normalUrl", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): CustomIcon = reader.run {
        CustomIcon(normalUrl = readString(RESPONSE_FIELDS[0]))
      }
    }
  }

  /**
   * Two optional strings, normal and active, each read and written independently, so either one
   * may be null alone.
   */
  data class Icon(
    val normal: String?,
    val active: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Icon.normal)
      writer.writeString(RESPONSE_FIELDS[1], this@Icon.active)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("normal", "normal", null, true, null),
          ResponseField.forString("active", "active", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Icon = reader.run {
        Icon(normal = readString(RESPONSE_FIELDS[0]), active = readString(RESPONSE_FIELDS[1]))
      }
    }
  }

  /**
   * Holds a single optional text string.
   */
  data class CustomName(
    val text: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CustomName.text)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("text", "text", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): CustomName = reader.run {
        CustomName(text = readString(RESPONSE_FIELDS[0]))
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val customUI: CustomUI?
  ) : Operation.Data {
    /**
     * Writes customUI back under the same field, and a null customUI is written as a JSON null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.customUI?.marshaller())
    }

    companion object {
      /**
       * Each argument of customUI is a Variable reference. Its variableName must match a key in
       * valueMap so the field resolves to the shopId, lang, screenType and pageType given to this
       * query.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("customUI", "customUI", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shopId"),
            "lang" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "lang"),
            "screenType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "screenType"),
            "pageType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "pageType")), true, null)
          )

      /**
       * Because the field is declared optional, a null customUI in the reply gives Data(customUI =
       * null) rather than an error.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val customUI = readObject<CustomUI>(RESPONSE_FIELDS[0]) { reader ->
          CustomUI(reader)
        }
        Data(
          customUI = customUI
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(); the composer sends it only when autoPersistQueries is true.
     */
    const val OPERATION_ID: String =
        "9d75199fbed18e0292ab3ac5a49c5dd387918259b5bc6055e186a60c44d5d07d"

    /**
     * The dollar templates produce literal dollar signs in the raw string, trimMargin cuts each
     * line up to its leading bar, and the minifier collapses whitespace. Any field added to this
     * text needs a matching RESPONSE_FIELDS entry and a reader in the nested classes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_getCustomUI(${'$'}shopId: Int!, ${'$'}lang: String!, ${'$'}screenType: ScreenType!, ${'$'}pageType: String) { customUI(shopId: ${'$'}shopId, lang: ${'$'}lang, screenType: ${'$'}screenType, pageType: ${'$'}pageType) { screenType apiVersion pages { pageType layoutType pageAttribute { backgroundColor } sections { sectionType action actionMeta { url } customIcon { normalUrl } icon { normal active } customName { text } customShopLogoUrl } } } }
          """.trimMargin()
        )

    /**
     * Must equal the operation name inside QUERY_DOCUMENT, because the composer sends it as
     * operationName next to the query text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_getCustomUI"
    }
  }
}
