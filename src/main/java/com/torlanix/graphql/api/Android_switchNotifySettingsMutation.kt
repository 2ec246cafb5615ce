/*
 * Describes one GraphQL mutation for Apollo that sends an app id, a guid and a NotificationInput,
 * and selects only __typename from the result. Requests are composed from the query text and the
 * variables held here. Responses are parsed by SimpleOperationResponseParser through
 * responseFieldMapper(), which builds Data and then SwitchNotifySettings from a ResponseReader.
 * Each nested class writes the same fields back with marshaller(), using the same RESPONSE_FIELDS
 * indices as its invoke.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.torlanix.graphql.api.type.NotificationInput
import java.io.IOException
import kotlin.Array
import kotlin.String
import kotlin.Suppress
import kotlin.collections.Map
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Saves the member's notification switches; the result is not read.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * All three variables are non-null, matching the String!, String! and NotificationInput! types
 * declared in QUERY_DOCUMENT.
 */
data class Android_switchNotifySettingsMutation(
  val appId: String,
  val guid: String,
  val notificationInput: NotificationInput
) : Mutation<Android_switchNotifySettingsMutation.Data, Android_switchNotifySettingsMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["appId"] = this@Android_switchNotifySettingsMutation.appId
      this["guid"] = this@Android_switchNotifySettingsMutation.guid
      // The variable is named notificationInput, while the mutation field's argument is named
      // input; the query text and Data's argument map link the two.
      this["notificationInput"] = this@Android_switchNotifySettingsMutation.notificationInput
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("appId", this@Android_switchNotifySettingsMutation.appId)
      writer.writeString("guid", this@Android_switchNotifySettingsMutation.guid)
      // The nested input is written by NotificationInput's own marshaller, so its field names and
      // types are set by that type.
      writer.writeObject("notificationInput", this@Android_switchNotifySettingsMutation.notificationInput.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Raw and wrapped data share the Data type, so the parsed value is returned unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing starts here: Data reads switchNotifySettings, and SwitchNotifySettings reads
   * __typename.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new Buffer and reuses the source overload so both input forms parse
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
   * Always includes the query text and never uses persisted queries; only the three-argument
   * overload lets a caller choose otherwise.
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
   * Only __typename is selected, so this object carries no value beyond the result's type name.
   */
  data class SwitchNotifySettings(
    val __typename: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SwitchNotifySettings.__typename)
    }

    companion object {
      /**
       * false marks __typename as required, unlike the optional fields elsewhere.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): SwitchNotifySettings = reader.run {
        // !! turns a null or missing __typename into a NullPointerException during parsing, in
        // keeping with the field being required.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        SwitchNotifySettings(
          __typename = __typename
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SwitchNotifySettings> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val switchNotifySettings: SwitchNotifySettings?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.switchNotifySettings?.marshaller())
    }

    companion object {
      /**
       * Maps the field's argument keys to variable names; the input key resolves to the
       * notificationInput variable, so renaming either side means updating this map too.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("switchNotifySettings", "switchNotifySettings", mapOf<String, Any>(
            "appId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "appId"),
            "guid" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "guid"),
            "input" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "notificationInput")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null switchNotifySettings is kept as null in Data rather than failing the parse.
        val switchNotifySettings = readObject<SwitchNotifySettings>(RESPONSE_FIELDS[0]) { reader ->
          SwitchNotifySettings(reader)
        }
        Data(
          switchNotifySettings = switchNotifySettings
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
        "9a46c667f85ed01c6cfc2e0ace9c00b47f7f32b3059821c38e034a3527c70f92"

    /**
     * ${'$'} puts a literal dollar sign into the text, and trimMargin removes the '|' margin
     * before minify compacts the whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation Android_switchNotifySettings(${'$'}appId: String!, ${'$'}guid: String!, ${'$'}notificationInput: NotificationInput!) { switchNotifySettings(appId: ${'$'}appId, guid: ${'$'}guid, input: ${'$'}notificationInput) { __typename } }
          """.trimMargin()
        )

    /**
     * Matches the mutation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_switchNotifySettings"
    }
  }
}
