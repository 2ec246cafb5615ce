/*
 * Describes one GraphQL query for Apollo that asks welcomePage for a list of announcement actions,
 * given a shop id, platform, version and device id. The variables are written into the request
 * body together with the minified query text. SimpleOperationResponseParser builds Data through
 * responseFieldMapper(), and that reads WelcomePage, AppAnnouncementList and each Action in turn
 * from a ResponseReader. Each nested class's marshaller() writes the same fields back using the
 * RESPONSE_FIELDS indices its invoke reads from.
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
 * The app announcements the welcome page shows for this shop, platform, app version and device.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * All four variables are non-null, matching the Int! and String! types in QUERY_DOCUMENT; as
 * constructor properties they decide equality and hashing.
 */
data class AppAnnouncementQuery(
  val shopId: Int,
  val platform: String,
  val version: String,
  val deviceId: String
) : Query<AppAnnouncementQuery.Data, AppAnnouncementQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the variable names in QUERY_DOCUMENT and in Data's argument map, or the
    // server and the reader would not find the values.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@AppAnnouncementQuery.shopId
      this["platform"] = this@AppAnnouncementQuery.platform
      this["version"] = this@AppAnnouncementQuery.version
      this["deviceId"] = this@AppAnnouncementQuery.deviceId
    }

    // shopId is written as an Int and the other three as strings, in the same order as valueMap().
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@AppAnnouncementQuery.shopId)
      writer.writeString("platform", this@AppAnnouncementQuery.platform)
      writer.writeString("version", this@AppAnnouncementQuery.version)
      writer.writeString("deviceId", this@AppAnnouncementQuery.deviceId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Raw and wrapped data share the Data type, so the parsed value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing starts at Data, which reads welcomePage and from there the nested announcement
   * objects.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * scalarTypeAdapters is passed through, though this response has no custom scalar fields.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer and reuses the source overload, so both input forms parse
   * alike.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * Includes the full query text and turns persisted queries off; only the three-argument overload
   * changes either choice.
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
   * With withQueryDocument false, the body relies on the identifier from operationId() rather than
   * the query text.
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
   * Only appAnnouncementList is selected from welcomePage, so this wrapper has a single nullable
   * field.
   */
  data class WelcomePage(
    val appAnnouncementList: AppAnnouncementList?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@WelcomePage.appAnnouncementList?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("appAnnouncementList", "appAnnouncementList", null, true, null)
          )

      /**
       * A null or missing appAnnouncementList stays null; the reader is not called for it.
       */
      operator fun invoke(reader: ResponseReader): WelcomePage = reader.run {
        val appAnnouncementList = readObject<AppAnnouncementList>(RESPONSE_FIELDS[0]) { reader ->
          AppAnnouncementList(reader)
        }
        WelcomePage(
          appAnnouncementList = appAnnouncementList
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<WelcomePage> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * actions may be null, and its element type is Action?, so it allows null entries.
   */
  data class AppAnnouncementList(
    val actions: List<Action?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@AppAnnouncementList.actions) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("actions", "actions", null, true, null)
          )

      /**
       * Each list element is read as an object through Action(reader), keeping the list in the
       * server's order.
       */
      operator fun invoke(reader: ResponseReader): AppAnnouncementList = reader.run {
        val actions = readList<Action>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Action> { reader ->
            Action(reader)
          }
        }
        AppAnnouncementList(
          actions = actions
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AppAnnouncementList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * All four fields are optional, so a missing code stays null rather than defaulting to 0.
   */
  data class Action(
    val code: Int?,
    val message: String?,
    val announcementId: String?,
    val frequency: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@Action.code)
      writer.writeString(RESPONSE_FIELDS[1], this@Action.message)
      writer.writeString(RESPONSE_FIELDS[2], this@Action.announcementId)
      writer.writeString(RESPONSE_FIELDS[3], this@Action.frequency)
    }

    companion object {
      /**
       * Indices 0 to 3 are shared by invoke and marshaller, so their order must stay the same in
       * both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("code", "code", null, true, null),
          ResponseField.forString("message", "message", null, true, null),
          ResponseField.forString("announcementId", "announcementId", null, true, null),
          ResponseField.forString("frequency", "frequency", null, true, null)
          )

      /**
       * Fields are read by their RESPONSE_FIELDS entries, and each is taken from its own field of
       * the response.
       */
      operator fun invoke(reader: ResponseReader): Action = reader.run {
        val code = readInt(RESPONSE_FIELDS[0])
        val message = readString(RESPONSE_FIELDS[1])
        val announcementId = readString(RESPONSE_FIELDS[2])
        val frequency = readString(RESPONSE_FIELDS[3])
        Action(
          code = code,
          message = message,
          announcementId = announcementId,
          frequency = frequency
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Action> = ResponseFieldMapper { invoke(it) }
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
       * Ties welcomePage's four arguments to the variables of the same names, so the resolved
       * arguments follow the values in valueMap().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("welcomePage", "welcomePage", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shopId"),
            "platform" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "platform"),
            "version" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "version"),
            "deviceId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "deviceId")), true, null)
          )

      /**
       * A null welcomePage gives a Data whose welcomePage is null rather than a failed parse.
       */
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
     * Returned by operationId() and used in place of the text when a persisted-query body is
     * composed.
     */
    const val OPERATION_ID: String =
        "221173abaa951d54076941c4dbf403de8d66bce35f241f4e59948939d6577533"

    /**
     * trimMargin removes the '|' margin and ${'$'} inserts a literal dollar sign before minify
     * compacts the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query AppAnnouncement(${'$'}shopId: Int!, ${'$'}platform: String!, ${'$'}version: String!, ${'$'}deviceId: String!) { welcomePage(shopId: ${'$'}shopId, platform: ${'$'}platform, version: ${'$'}version, deviceId: ${'$'}deviceId) { appAnnouncementList { actions { code message announcementId frequency } } } }
          """.trimMargin()
        )

    /**
     * The name is AppAnnouncement, as in QUERY_DOCUMENT, and not the class name.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AppAnnouncement"
    }
  }
}
