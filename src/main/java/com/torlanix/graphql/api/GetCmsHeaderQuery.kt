/*
 * Requests cmsTheme for one shop id and maps the reply into Data, then CmsTheme (imageRoutePath
 * plus an optional Header), then a list of Datum. Each Datum holds one JSON attributes value typed
 * as AttributesHolder. shopId travels through variables into the request body and, as a "Variable"
 * argument, into the cmsTheme field. On parse, SimpleOperationResponseParser calls
 * responseFieldMapper, and each level's invoke reads its RESPONSE_FIELDS in order and calls the
 * next level. The marshaller methods walk the same tree back out.
 */
package com.torlanix.graphql.api

import app.attributes.AttributesHolder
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
 * The CMS theme header of the shop (the popup ad module) and the image route path its links are built on.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class GetCmsHeaderQuery(
  val shopId: Int
) : Query<GetCmsHeaderQuery.Data, GetCmsHeaderQuery.Data, Operation.Variables> {
  /**
   * Kept out of the primary constructor, so equality and hashCode of GetCmsHeaderQuery come from
   * shopId only.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "shopId" must stay equal to the variableName in Data.RESPONSE_FIELDS, which resolves
    // the cmsTheme argument from this map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@GetCmsHeaderQuery.shopId
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@GetCmsHeaderQuery.shopId)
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

  /**
   * Uses the DEFAULT adapters. How the JSON attributes become an AttributesHolder then depends on
   * what DEFAULT does with CustomType.JSON; a registered adapter only takes effect through the
   * two-argument overloads.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * Always sends the full query text and never a persisted-query hash.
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

  data class CmsTheme(
    val imageRoutePath: String?,
    val header: Header?
  ) {
    // Writes imageRoutePath at index 0 and header at index 1; a null header is written as a null
    // object.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CmsTheme.imageRoutePath)
      writer.writeObject(RESPONSE_FIELDS[1], this@CmsTheme.header?.marshaller())
    }

    companion object {
      /**
       * Both fields are optional, so a theme with only an image path yields header = null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null),
          ResponseField.forObject("header", "header", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): CmsTheme = reader.run {
        val imageRoutePath = readString(RESPONSE_FIELDS[0])
        // Header.invoke runs only when the reply holds a non-null header object.
        val header = readObject<Header>(RESPONSE_FIELDS[1]) { reader ->
          Header(reader)
        }
        CmsTheme(
          imageRoutePath = imageRoutePath,
          header = header
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<CmsTheme> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Header(
    val data: List<Datum?>?
  ) {
    /**
     * value?. covers a null data list, and a null element passes a null marshaller, so nulls are
     * written back unchanged.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Header.data) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("data", "data", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Header = reader.run {
        // Each element of data becomes a Datum through Datum.invoke. Null elements stay null, and
        // a missing data key gives data = null.
        val data = readList<Datum>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Datum> { reader ->
            Datum(reader)
          }
        }
        Header(
          data = data
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Header> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Datum(
    val attributes: AttributesHolder?
  ) {
    /**
     * Writes attributes back through the JSON custom scalar; the cast holds because
     * RESPONSE_FIELDS[0] comes from forCustomType.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, this@Datum.attributes)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forCustomType("attributes", "attributes", null, true, CustomType.JSON, null)
          )

      operator fun invoke(reader: ResponseReader): Datum = reader.run {
        // readCustomType decodes the JSON value with the adapter for CustomType.JSON in the
        // ScalarTypeAdapters given to parse. The result is taken as an AttributesHolder, so that
        // adapter must produce one.
        val attributes = readCustomType<AttributesHolder>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)
        Datum(
          attributes = attributes
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Datum> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val cmsTheme: CmsTheme?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.cmsTheme?.marshaller())
    }

    companion object {
      /**
       * The argument map marks shopId as a variable named "shopId", resolved from
       * variables().valueMap(). GetCmsHeaderQuery(7) thus stands for cmsTheme(shopId: 7).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("cmsTheme", "cmsTheme", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shopId")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // For a null cmsTheme the lambda is not run, and Data.cmsTheme stays null.
        val cmsTheme = readObject<CmsTheme>(RESPONSE_FIELDS[0]) { reader ->
          CmsTheme(reader)
        }
        Data(
          cmsTheme = cmsTheme
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "1ff3b6476381508ce966df13f0c1cbe30ebf7875b9077dcbcfc746e6735cc7d4"

    /**
     * The nesting cmsTheme { imageRoutePath header { data { attributes } } } mirrors Data,
     * CmsTheme, Header and Datum. A change here needs the matching RESPONSE_FIELDS and classes
     * changed with it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetCmsHeader(${'$'}shopId: Int!) { cmsTheme(shopId: ${'$'}shopId) { imageRoutePath header { data { attributes } } } }
          """.trimMargin()
        )

    /**
     * Must equal the operation name in QUERY_DOCUMENT, "GetCmsHeader".
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetCmsHeader"
    }
  }
}
