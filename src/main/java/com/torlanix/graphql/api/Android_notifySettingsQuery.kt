/*
 * Describes the Android_notifySettings GraphQL query for the Apollo client, sent with a required
 * appId and memberCode. parse passes the response reader to responseFieldMapper, and Data reads
 * notifySettings. That object holds an app push part and an e-mail part, each with a list of
 * switches; the e-mail part also has a language type and an address. Switch types arrive as
 * strings and become AppPushNotificationEnum or EmailNotificationEnum values, and the marshaller
 * methods turn them back into raw strings. Each class reads and writes its fields through the
 * indexes of its own RESPONSE_FIELDS array.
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
import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationEnum
import java.io.IOException
import kotlin.Array
import kotlin.String
import kotlin.Suppress
import kotlin.collections.Map
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The member's app push and e-mail notification switches, with the e-mail address they go to.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Both variables are required strings (String! in the query), so valueMap and the marshaller write
 * them with no null case.
 */
data class Android_notifySettingsQuery(
  val appId: String,
  val memberCode: String
) : Query<Android_notifySettingsQuery.Data, Android_notifySettingsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["appId"] = this@Android_notifySettingsQuery.appId
      this["memberCode"] = this@Android_notifySettingsQuery.memberCode
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("appId", this@Android_notifySettingsQuery.appId)
      writer.writeString("memberCode", this@Android_notifySettingsQuery.memberCode)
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

  /**
   * All parse overloads end here. ByteString input is copied into a Buffer, and the forms without
   * adapters use DEFAULT.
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
   * The shorter composeRequestBody forms always include the query text and never use automatic
   * persisted queries; the three-argument form leaves both to the caller.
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
   * The push and e-mail parts are read independently, so either can be null while the other is
   * present.
   */
  data class NotifySettings(
    val appPushNotification: AppPushNotification?,
    val emailNotification: EmailNotification?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@NotifySettings.appPushNotification?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@NotifySettings.emailNotification?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("appPushNotification", "appPushNotification", null, true, null),
          ResponseField.forObject("emailNotification", "emailNotification", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): NotifySettings = reader.run {
        // Each part is read as a nested object only when present; a missing part gives null
        // without calling its invoke.
        val appPushNotification = readObject<AppPushNotification>(RESPONSE_FIELDS[0]) { reader ->
          AppPushNotification(reader)
        }
        val emailNotification = readObject<EmailNotification>(RESPONSE_FIELDS[1]) { reader ->
          EmailNotification(reader)
        }
        NotifySettings(
          appPushNotification = appPushNotification,
          emailNotification = emailNotification
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<NotifySettings> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A missing or null switch list gives null rather than an empty list, and single entries can be
   * null too, as List<NotificationSwitch?>? allows.
   */
  data class AppPushNotification(
    val notificationSwitches: List<NotificationSwitch?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@AppPushNotification.notificationSwitches) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("notificationSwitches", "notificationSwitches", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): AppPushNotification = reader.run {
        // readList runs the outer lambda once per element and reads each element as a nested
        // NotificationSwitch object.
        val notificationSwitches = readList<NotificationSwitch>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<NotificationSwitch> { reader ->
            NotificationSwitch(reader)
          }
        }
        AppPushNotification(
          notificationSwitches = notificationSwitches
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AppPushNotification> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * NotificationSwitch and NotificationSwitch1 have the same shape and differ only in the enum
   * type of type. Push switches use AppPushNotificationEnum, and e-mail switches use
   * EmailNotificationEnum.
   */
  data class NotificationSwitch(
    val type: AppPushNotificationEnum?,
    val isEnable: Boolean?
  ) {
    /**
     * The enum is written as its rawValue string, the form it arrives in; a null type writes null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@NotificationSwitch.type?.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@NotificationSwitch.isEnable)
    }

    companion object {
      /**
       * type is declared with forEnum, yet invoke reads it with readString, since a GraphQL enum
       * value comes in the response as its name string.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forEnum("type", "type", null, true, null),
          ResponseField.forBoolean("isEnable", "isEnable", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): NotificationSwitch = reader.run {
        // safeValueOf is called only when a string is present; a null or missing type stays null
        // without reaching AppPushNotificationEnum.
        val type = readString(RESPONSE_FIELDS[0])?.let { AppPushNotificationEnum.safeValueOf(it) }
        val isEnable = readBoolean(RESPONSE_FIELDS[1])
        NotificationSwitch(
          type = type,
          isEnable = isEnable
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<NotificationSwitch> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Unlike the push part, the e-mail part also carries languageType and the email address, both
   * plain nullable strings.
   */
  data class EmailNotification(
    val notificationSwitches: List<NotificationSwitch1?>?,
    val languageType: String?,
    val email: String?
  ) {
    /**
     * Writes the switch list at index 0, then languageType and email at 1 and 2, the same indexes
     * invoke reads.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@EmailNotification.notificationSwitches) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeString(RESPONSE_FIELDS[1], this@EmailNotification.languageType)
      writer.writeString(RESPONSE_FIELDS[2], this@EmailNotification.email)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("notificationSwitches", "notificationSwitches", null, true, null),
          ResponseField.forString("languageType", "languageType", null, true, null),
          ResponseField.forString("email", "email", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): EmailNotification = reader.run {
        // Reads each switch as a nested NotificationSwitch1, so e-mail switch types go through
        // EmailNotificationEnum, not the push enum.
        val notificationSwitches = readList<NotificationSwitch1>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<NotificationSwitch1> { reader ->
            NotificationSwitch1(reader)
          }
        }
        val languageType = readString(RESPONSE_FIELDS[1])
        val email = readString(RESPONSE_FIELDS[2])
        EmailNotification(
          notificationSwitches = notificationSwitches,
          languageType = languageType,
          email = email
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EmailNotification> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class NotificationSwitch1(
    val type: EmailNotificationEnum?,
    val isEnable: Boolean?
  ) {
    /**
     * Writes the e-mail enum as its rawValue string and isEnable as a boolean; a null type writes
     * null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@NotificationSwitch1.type?.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@NotificationSwitch1.isEnable)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forEnum("type", "type", null, true, null),
          ResponseField.forBoolean("isEnable", "isEnable", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): NotificationSwitch1 = reader.run {
        // As for push switches, safeValueOf runs only on a present string, here on
        // EmailNotificationEnum.
        val type = readString(RESPONSE_FIELDS[0])?.let { EmailNotificationEnum.safeValueOf(it) }
        val isEnable = readBoolean(RESPONSE_FIELDS[1])
        NotificationSwitch1(
          type = type,
          isEnable = isEnable
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<NotificationSwitch1> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val notifySettings: NotifySettings?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.notifySettings?.marshaller())
    }

    companion object {
      /**
       * notifySettings carries both arguments as variable references to appId and memberCode,
       * matching notifySettings(appId: $appId, memberCode: $memberCode) in QUERY_DOCUMENT. Their
       * values are therefore taken from variables() at run time.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("notifySettings", "notifySettings", mapOf<String, Any>(
            "appId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "appId"),
            "memberCode" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "memberCode")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val notifySettings = readObject<NotifySettings>(RESPONSE_FIELDS[0]) { reader ->
          NotifySettings(reader)
        }
        Data(
          notifySettings = notifySettings
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(); a constant, not derived here from QUERY_DOCUMENT, so changing the
     * query text does not change it.
     */
    const val OPERATION_ID: String =
        "4efce1589fa45fc8d65b0509618ab720e556e04c769fa978085d9f114defbf30"

    /**
     * ${'$'} gives a literal dollar sign for each variable, trimMargin strips up to the '|'
     * margin, and QueryDocumentMinifier then shortens the whitespace. The selections keep the
     * field names used in the RESPONSE_FIELDS arrays.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_notifySettings(${'$'}appId: String!, ${'$'}memberCode: String!) { notifySettings(appId: ${'$'}appId, memberCode: ${'$'}memberCode) { appPushNotification { notificationSwitches { type isEnable } } emailNotification { notificationSwitches { type isEnable } languageType email } } }
          """.trimMargin()
        )

    /**
     * Matches the name after 'query' in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_notifySettings"
    }
  }
}
