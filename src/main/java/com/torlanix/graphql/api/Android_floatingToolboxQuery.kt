/*
 * Describes the Android_floatingToolbox GraphQL query for the Apollo client. It holds the shopId
 * and source arguments, gives the client the query text, name and id, and turns a response into a
 * Data tree. parse passes the response reader to responseFieldMapper. Data then reads
 * floatingToolbox, which reads its isEnabled flag, its pin object and its items list, each level
 * through its own RESPONSE_FIELDS table. The marshaller methods walk the same tables the other
 * way, writing each object back under the same field names as the selections in QUERY_DOCUMENT.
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
import kotlin.collections.List
import kotlin.collections.Map
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The shop's floating toolbox for an app source: whether it is on, the item pinned beside the
 * toolbox button, and the items the toolbox dialog lists.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * As a data class, two queries with equal shopId and source are equal. shopId is required (Int! in
 * the query), while source may be null.
 */
data class Android_floatingToolboxQuery(
  val shopId: Int,
  val source: String?
) : Query<Android_floatingToolboxQuery.Data, Android_floatingToolboxQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Gives the variables under their names in the query text. A null source is still put in the
    // map with a null value, rather than being left out.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_floatingToolboxQuery.shopId
      this["source"] = this@Android_floatingToolboxQuery.source
    }

    // Writes the same two variables into the request, under the names that $shopId and $source use
    // in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@Android_floatingToolboxQuery.shopId)
      writer.writeString("source", this@Android_floatingToolboxQuery.source)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Query data and wrapped data are the same type Data here, so the data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper for the top-level data object, and Data(it) reads floatingToolbox
   * from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload ends here. The ByteString forms copy the bytes into a Buffer first, and
   * the forms without adapters pass DEFAULT.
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
   * The two shorter composeRequestBody forms always send the full query text and turn off
   * automatic persisted queries; only the three-argument form lets the caller set both.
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
   * Each field is nullable and marked optional (true) in RESPONSE_FIELDS, so a field that is null
   * or absent in the response gives null here.
   */
  data class FloatingToolbox(
    val isEnabled: Boolean?,
    val pin: Pin?,
    val items: List<Item?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@FloatingToolbox.isEnabled)
      writer.writeObject(RESPONSE_FIELDS[1], this@FloatingToolbox.pin?.marshaller())
      // The items list is written element by element as nested objects, and a null element is
      // passed to writeObject as null.
      writer.writeList(RESPONSE_FIELDS[2], this@FloatingToolbox.items) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      /**
       * Indexes 0, 1 and 2 are shared by marshaller and invoke, so adding, removing or reordering
       * a field means updating every RESPONSE_FIELDS[i] use in both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("isEnabled", "isEnabled", null, true, null),
          ResponseField.forObject("pin", "pin", null, true, null),
          ResponseField.forList("items", "items", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): FloatingToolbox = reader.run {
        val isEnabled = readBoolean(RESPONSE_FIELDS[0])
        // pin is read as a nested object; the lambda runs only when the object is present, so a
        // missing pin gives null.
        val pin = readObject<Pin>(RESPONSE_FIELDS[1]) { reader ->
          Pin(reader)
        }
        // readList calls the outer lambda once per element and reads each element as a nested Item
        // object. As a result, the list can hold null entries as well as being null itself.
        val items = readList<Item>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Item> { reader ->
            Item(reader)
          }
        }
        FloatingToolbox(
          isEnabled = isEnabled,
          pin = pin,
          items = items
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<FloatingToolbox> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Pin and Item have the same four string fields and are read and written alike; they differ only
   * in which selection, pin or items, fills them.
   */
  data class Pin(
    val type: String?,
    val iconUrl: String?,
    val name: String?,
    val url: String?
  ) {
    /**
     * Writes the four strings in the RESPONSE_FIELDS order type, iconUrl, name, url, which are the
     * same indexes invoke reads.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Pin.type)
      writer.writeString(RESPONSE_FIELDS[1], this@Pin.iconUrl)
      writer.writeString(RESPONSE_FIELDS[2], this@Pin.name)
      writer.writeString(RESPONSE_FIELDS[3], this@Pin.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("type", "type", null, true, null),
          ResponseField.forString("iconUrl", "iconUrl", null, true, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("url", "url", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Pin = reader.run {
        val type = readString(RESPONSE_FIELDS[0])
        val iconUrl = readString(RESPONSE_FIELDS[1])
        val name = readString(RESPONSE_FIELDS[2])
        val url = readString(RESPONSE_FIELDS[3])
        Pin(
          type = type,
          iconUrl = iconUrl,
          name = name,
          url = url
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Pin> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Item(
    val type: String?,
    val iconUrl: String?,
    val name: String?,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Item.type)
      writer.writeString(RESPONSE_FIELDS[1], this@Item.iconUrl)
      writer.writeString(RESPONSE_FIELDS[2], this@Item.name)
      writer.writeString(RESPONSE_FIELDS[3], this@Item.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("type", "type", null, true, null),
          ResponseField.forString("iconUrl", "iconUrl", null, true, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("url", "url", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Item = reader.run {
        val type = readString(RESPONSE_FIELDS[0])
        val iconUrl = readString(RESPONSE_FIELDS[1])
        val name = readString(RESPONSE_FIELDS[2])
        val url = readString(RESPONSE_FIELDS[3])
        Item(
          type = type,
          iconUrl = iconUrl,
          name = name,
          url = url
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val floatingToolbox: FloatingToolbox?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.floatingToolbox?.marshaller())
    }

    companion object {
      /**
       * floatingToolbox carries both query arguments as variable references ({kind: Variable,
       * variableName: ...}), so their values come from the query's variables at run time and are
       * not fixed here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("floatingToolbox", "floatingToolbox", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shopId"),
            "source" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "source")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val floatingToolbox = readObject<FloatingToolbox>(RESPONSE_FIELDS[0]) { reader ->
          FloatingToolbox(reader)
        }
        Data(
          floatingToolbox = floatingToolbox
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It is a constant and is not derived here from QUERY_DOCUMENT, so
     * editing the query text leaves it as it is.
     */
    const val OPERATION_ID: String =
        "d5109d1dc62926dde419b6ad5510e2e7221679fb872b7d105df79514b31dcdcb"

    /**
     * ${'$'} writes a literal dollar sign before each variable name, and trimMargin strips
     * everything up to the '|' margin. QueryDocumentMinifier then shortens the whitespace of the
     * text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_floatingToolbox(${'$'}shopId: Int!, ${'$'}source: String) { floatingToolbox(shopId: ${'$'}shopId, source: ${'$'}source) { isEnabled pin { type iconUrl name url } items { type iconUrl name url } } }
          """.trimMargin()
        )

    /**
     * Matches the name after 'query' in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_floatingToolbox"
    }
  }
}
