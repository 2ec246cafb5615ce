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
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_getCustomUIQuery.shopId
      this["lang"] = this@Android_getCustomUIQuery.lang
      this["screenType"] = this@Android_getCustomUIQuery.screenType
      if (this@Android_getCustomUIQuery.pageType.defined) {
        this["pageType"] = this@Android_getCustomUIQuery.pageType.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@Android_getCustomUIQuery.shopId)
      writer.writeString("lang", this@Android_getCustomUIQuery.lang)
      writer.writeString("screenType", this@Android_getCustomUIQuery.screenType.rawValue)
      if (this@Android_getCustomUIQuery.pageType.defined) {
        writer.writeString("pageType", this@Android_getCustomUIQuery.pageType.value)
      }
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

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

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

  data class CustomUI(
    val screenType: String?,
    val apiVersion: String?,
    val pages: List<Page>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CustomUI.screenType)
      writer.writeString(RESPONSE_FIELDS[1], this@CustomUI.apiVersion)
      writer.writeList(RESPONSE_FIELDS[2], this@CustomUI.pages) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("screenType", "screenType", null, true, null),
          ResponseField.forString("apiVersion", "apiVersion", null, true, null),
          ResponseField.forList("pages", "pages", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): CustomUI = reader.run {
        val screenType = readString(RESPONSE_FIELDS[0])
        val apiVersion = readString(RESPONSE_FIELDS[1])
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

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<CustomUI> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Page(
    val pageType: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Page.pageType)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("pageType", "pageType", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Page = reader.run {
        val pageType = readString(RESPONSE_FIELDS[0])
        Page(
          pageType = pageType
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Page> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val customUI: CustomUI?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.customUI?.marshaller())
    }

    companion object {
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
    const val OPERATION_ID: String =
        "9d75199fbed18e0292ab3ac5a49c5dd387918259b5bc6055e186a60c44d5d07d"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_getCustomUI(${'$'}shopId: Int!, ${'$'}lang: String!, ${'$'}screenType: ScreenType!, ${'$'}pageType: String) { customUI(shopId: ${'$'}shopId, lang: ${'$'}lang, screenType: ${'$'}screenType, pageType: ${'$'}pageType) { screenType apiVersion pages { pageType } } }
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_getCustomUI"
    }
  }
}
