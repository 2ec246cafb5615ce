/*
 * Defines a GraphQL query that asks for one nullable boolean, sidebarRefereeToggle, for a given
 * shopId, and how to send it and read its reply. The shopId is the only variable, and both the
 * variable map and the input marshaller read it from the constructor. Request bodies come from
 * OperationRequestBodyComposer with this operation. Every parse overload ends in
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper, and Data reads and
 * writes its fields in RESPONSE_FIELDS order.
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
import java.io.IOException
import kotlin.Array
import kotlin.String
import kotlin.Suppress
import kotlin.collections.Map
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The remote config toggle that shows the referee item in the sidebar.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Android_remoteConfig_getSidebarRefereeToggleQuery(
  val shopId: Int
) : Query<Android_remoteConfig_getSidebarRefereeToggleQuery.Data, Android_remoteConfig_getSidebarRefereeToggleQuery.Data, Operation.Variables> {
  /**
   * This object closes over shopId, so the map and the marshaller always hold the same value as
   * the query.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $shopId variable that QUERY_DOCUMENT declares, and each call builds a
    // new map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_remoteConfig_getSidebarRefereeToggleQuery.shopId
    }

    // Written as an Int to match the Int! type of $shopId in the query document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@Android_remoteConfig_getSidebarRefereeToggleQuery.shopId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped data type of this query, so nothing needs converting.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each reply reader becomes a Data through Data.invoke, the same path that Mapper uses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here, and a malformed source surfaces as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are written into a fresh Buffer so that they can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Without adapters, the DEFAULT scalar adapters are used.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * The query text is always included and automatic persisted queries are off, so the server never
   * needs to know the operation id beforehand.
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
   * Both flags go to the composer exactly as the caller gives them.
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
    val sidebarRefereeToggle: Boolean?
  ) : Operation.Data {
    // The fields are written in RESPONSE_FIELDS order, and a null sidebarRefereeToggle is written
    // as null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Data.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@Data.sidebarRefereeToggle)
    }

    companion object {
      /**
       * __typename is marked non-optional (false) and sidebarRefereeToggle optional (true). Both
       * invoke and marshaller index this array by position, so its order must not change.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("sidebarRefereeToggle", "sidebarRefereeToggle", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! throws NullPointerException if the reply has no __typename.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // This stays null when the server gives no value, so callers must choose their own
        // default.
        val sidebarRefereeToggle = readBoolean(RESPONSE_FIELDS[1])
        Data(
          __typename = __typename,
          sidebarRefereeToggle = sidebarRefereeToggle
        )
      }

      /**
       * Mapper returns a mapper equal in effect to responseFieldMapper, for callers that hold only
       * the Data type.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * This fixed string is what operationId returns.
     */
    const val OPERATION_ID: String =
        "048e946833fdf833b96fb9f0c2afb1b40aedbd5810c2e217634e7de313170b90"

    /**
     * trimMargin strips everything up to the leading '|', ${'$'} puts a literal $ into the text,
     * and the result is minified before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_remoteConfig_getSidebarRefereeToggle(${'$'}shopId: Int!) { __typename sidebarRefereeToggle(shopId: ${'$'}shopId) }
          """.trimMargin()
        )

    /**
     * The returned name matches the query's name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_remoteConfig_getSidebarRefereeToggle"
    }
  }
}
