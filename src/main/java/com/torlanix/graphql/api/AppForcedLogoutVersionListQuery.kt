/*
 * Builds the GraphQL request for one shop's forced-logout version list and decodes the answer into
 * Kotlin objects. The shop id is the only input. It travels through the variables object into the
 * request body, which is composed together with QUERY_DOCUMENT and OPERATION_ID. Every parse
 * overload reads the response through responseFieldMapper along the chain Data → WelcomePage →
 * ForcedLogoutVersionList → a list of VersionList entries. Each entry pairs a version string with
 * a message. Each level maps its properties to the response through a private RESPONSE_FIELDS
 * array, and those arrays must match the field names in the document.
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
 * The app versions whose users are forced to log out, each with the message to show.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Equality and hashCode come from shopId alone, so two queries for the same shop are equal.
 */
data class AppForcedLogoutVersionListQuery(
  val shopId: Int
) : Query<AppForcedLogoutVersionListQuery.Data, AppForcedLogoutVersionListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@AppForcedLogoutVersionListQuery.shopId
    }

    // Writes the Int declared as Int! in the document; shopId is non-null, so the value is always
    // present in the body.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@AppForcedLogoutVersionListQuery.shopId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The parsed Data is both input and output of the wrap step, so nothing changes here.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser starts from this mapper; Data(it) calls the companion invoke, which walks
   * the nested levels in turn.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other parse overloads all funnel into this one, after turning a ByteString into a Buffer
   * or supplying the DEFAULT adapters. Read errors propagate as IOException.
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
   * The two short overloads fix autoPersistQueries to false and withQueryDocument to true, so the
   * full text always goes out; use the three-argument form to change that.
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
   * Wraps the forcedLogoutVersionList object. Because that field is optional, a null value in the
   * response leaves the property null rather than failing.
   */
  data class WelcomePage(
    val forcedLogoutVersionList: ForcedLogoutVersionList?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@WelcomePage.forcedLogoutVersionList?.marshaller())
    }

    companion object {
      /**
       * forObject with optional true and no arguments; index 0 ties this entry to both invoke and
       * marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("forcedLogoutVersionList", "forcedLogoutVersionList", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): WelcomePage = reader.run {
        val forcedLogoutVersionList = readObject<ForcedLogoutVersionList>(RESPONSE_FIELDS[0]) { reader ->
          ForcedLogoutVersionList(reader)
        }
        WelcomePage(
          forcedLogoutVersionList = forcedLogoutVersionList
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<WelcomePage> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * versionList is nullable at two levels: the list itself can be null, and so can any item in it.
   * For example, [null, {version: "1.0", message: "m"}] yields a two-item list whose first item is
   * null.
   */
  data class ForcedLogoutVersionList(
    val versionList: List<VersionList?>?
  ) {
    /**
     * Writes each item through its own marshaller; a null list is written as null, and a null item
     * is written as a null object inside the list.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@ForcedLogoutVersionList.versionList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("versionList", "versionList", null, true, null)
          )

      /**
       * readList hands the lambda one list-item reader per element, and readObject on that reader
       * builds a VersionList from the element's fields.
       */
      operator fun invoke(reader: ResponseReader): ForcedLogoutVersionList = reader.run {
        val versionList = readList<VersionList>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<VersionList> { reader ->
            VersionList(reader)
          }
        }
        ForcedLogoutVersionList(
          versionList = versionList
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ForcedLogoutVersionList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One entry of the list: a version string and the message that goes with it, both optional
   * strings taken as they arrive.
   */
  data class VersionList(
    val message: String?,
    val version: String?
  ) {
    /**
     * Writes message before version, following the order of RESPONSE_FIELDS; index 0 is message
     * and index 1 is version.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@VersionList.message)
      writer.writeString(RESPONSE_FIELDS[1], this@VersionList.version)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("message", "message", null, true, null),
          ResponseField.forString("version", "version", null, true, null)
          )

      /**
       * Each readString looks up its field by the descriptor at that index, so swapping the
       * indices would swap the two values.
       */
      operator fun invoke(reader: ResponseReader): VersionList = reader.run {
        val message = readString(RESPONSE_FIELDS[0])
        val version = readString(RESPONSE_FIELDS[1])
        VersionList(
          message = message,
          version = version
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<VersionList> = ResponseFieldMapper { invoke(it) }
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
       * The welcomePage field takes the shopId variable as its argument, so for shopId 42 it
       * stands for welcomePage(shopId: 42) once resolved against variables().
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
     * Returned by operationId(); with autoPersistQueries the request identifies the operation by
     * this id instead of by its text, so it has to stay in step with QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "3f990ffdd2501ac6e3e5cc1d95fde94e075992d2e3bf9c27ae3958b2a74c101e"

    /**
     * ${'$'} produces a literal $ inside the raw string. trimMargin drops the margin |, and minify
     * shortens the whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query AppForcedLogoutVersionList(${'$'}shopId: Int!) { welcomePage(shopId: ${'$'}shopId) { forcedLogoutVersionList { versionList { message version } } } }
          """.trimMargin()
        )

    /**
     * Returned by name(); it matches the name after "query" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AppForcedLogoutVersionList"
    }
  }
}
