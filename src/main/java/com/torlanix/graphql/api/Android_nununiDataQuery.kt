/*
 * Describes one GraphQL query for Apollo: it holds the three variables, supplies the minified
 * query text, the identifier and the name, builds the request body, and turns a JSON response into
 * a tree of nested data classes. OperationRequestBodyComposer reads the document, name and
 * variables from this object to build a request. SimpleOperationResponseParser calls
 * responseFieldMapper() to build Data, and each nested class's invoke then reads its own fields
 * from a ResponseReader. Every nested class also has a marshaller() that writes the same fields
 * back from the same RESPONSE_FIELDS array, so reading and writing stay aligned by index.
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
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.NununiInput
import java.io.IOException
import kotlin.Array
import kotlin.String
import kotlin.Suppress
import kotlin.collections.Map
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Nununi (awoo) data for a page: the tag posts and, when asked for, the related products.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * The three constructor properties are the query variables, so two instances with equal shopId,
 * input and withProductInfo are equal and hash alike.
 */
data class Android_nununiDataQuery(
  val shopId: Int,
  val input: NununiInput,
  val withProductInfo: Boolean
) : Query<Android_nununiDataQuery.Data, Android_nununiDataQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys are the variable names declared in QUERY_DOCUMENT; input is stored as the NununiInput
    // object itself, while marshaller() writes it field by field.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_nununiDataQuery.shopId
      this["input"] = this@Android_nununiDataQuery.input
      this["withProductInfo"] = this@Android_nununiDataQuery.withProductInfo
    }

    // Writes the variables into the request JSON in declaration order; input is delegated to
    // NununiInput's own marshaller, so its nested fields are written by that type.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@Android_nununiDataQuery.shopId)
      writer.writeObject("input", this@Android_nununiDataQuery.input.marshaller())
      writer.writeBoolean("withProductInfo", this@Android_nununiDataQuery.withProductInfo)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so the parsed value is returned unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point for parsing the response's data object: Data reads nununiInfo, which reads posts
   * and productInfo, and so on down to Tag, MockLink and PageInfo.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * scalarTypeAdapters supplies the conversions for custom scalars, here the two DECIMAL fields of
   * MockLink.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer and reuses the source overload, so both input forms parse
   * the same way.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * Sends the full query text and turns persisted queries off; only the three-argument overload
   * lets a caller change either choice.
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
   * Passing autoPersistQueries true and withQueryDocument false builds a body that relies on the
   * identifier from operationId() in place of the query text.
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
   * Both fields are nullable and read independently, so a null posts list does not stop
   * productInfo from being read.
   */
  data class NununiInfo(
    val posts: List<Post?>?,
    val productInfo: ProductInfo?
  ) {
    // A null posts list is written as null, and each null entry inside it is written as a null
    // object.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@NununiInfo.posts) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeObject(RESPONSE_FIELDS[1], this@NununiInfo.productInfo?.marshaller())
    }

    companion object {
      /**
       * Indices 0 and 1 are shared by invoke and marshaller, so adding or reordering entries must
       * be done with both in mind; the true argument marks each field as optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("posts", "posts", null, true, null),
          ResponseField.forObject("productInfo", "productInfo", null, true, null)
          )

      /**
       * Each list element is read as an object through Post(reader); the list's element type is
       * Post?, so it allows null entries.
       */
      operator fun invoke(reader: ResponseReader): NununiInfo = reader.run {
        val posts = readList<Post>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Post> { reader ->
            Post(reader)
          }
        }
        val productInfo = readObject<ProductInfo>(RESPONSE_FIELDS[1]) { reader ->
          ProductInfo(reader)
        }
        NununiInfo(
          posts = posts,
          productInfo = productInfo
        )
      }

      /**
       * Wraps invoke in a ResponseFieldMapper for callers that need a mapper object rather than
       * the operator.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<NununiInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds only tags, the single post field selected in QUERY_DOCUMENT.
   */
  data class Post(
    val tags: List<Tag?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Post.tags) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("tags", "tags", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Post = reader.run {
        val tags = readList<Tag>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Tag> { reader ->
            Tag(reader)
          }
        }
        Post(
          tags = tags
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Post> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * text is a single string and textList a list of strings; both may be null.
   */
  data class Tag(
    val text: String?,
    val textList: List<String>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Tag.text)
      writer.writeList(RESPONSE_FIELDS[1], this@Tag.textList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value)}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("text", "text", null, true, null),
          ResponseField.forList("textList", "textList", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Tag = reader.run {
        val text = readString(RESPONSE_FIELDS[0])
        // Elements are forced non-null with !!, so a JSON null inside textList throws
        // NullPointerException during parsing, while a null list stays null.
        val textList = readList<String>(RESPONSE_FIELDS[1]) { reader ->
          reader.readString()
        }?.map { it!! }
        Tag(
          text = text,
          textList = textList
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Tag> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Both fields are nullable and read independently of each other.
   */
  data class ProductInfo(
    val mockLinks: List<MockLink?>?,
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@ProductInfo.mockLinks) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeObject(RESPONSE_FIELDS[1], this@ProductInfo.pageInfo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("mockLinks", "mockLinks", null, true, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): ProductInfo = reader.run {
        val mockLinks = readList<MockLink>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<MockLink> { reader ->
            MockLink(reader)
          }
        }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[1]) { reader ->
          PageInfo(reader)
        }
        ProductInfo(
          mockLinks = mockLinks,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ProductInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * price and suggestPrice are DECIMAL custom scalars typed as Any?, so their runtime type is
   * whatever the adapter in scalarTypeAdapters produces.
   */
  data class MockLink(
    val salePageId: Int?,
    val title: String?,
    val picList: List<String>?,
    val price: Any?,
    val suggestPrice: Any?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@MockLink.salePageId)
      writer.writeString(RESPONSE_FIELDS[1], this@MockLink.title)
      writer.writeList(RESPONSE_FIELDS[2], this@MockLink.picList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value)}
      }
      // The cast holds because indices 3 and 4 are built with forCustomType; reordering
      // RESPONSE_FIELDS would make it throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@MockLink.price)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@MockLink.suggestPrice)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("salePageId", "salePageId", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forList("picList", "picList", null, true, null),
          ResponseField.forCustomType("price", "price", null, true, CustomType.DECIMAL, null),
          ResponseField.forCustomType("suggestPrice", "suggestPrice", null, true, CustomType.DECIMAL, null)
          )

      operator fun invoke(reader: ResponseReader): MockLink = reader.run {
        val salePageId = readInt(RESPONSE_FIELDS[0])
        val title = readString(RESPONSE_FIELDS[1])
        // As with Tag.textList, a null entry in picList throws NullPointerException through !!,
        // while a null list stays null.
        val picList = readList<String>(RESPONSE_FIELDS[2]) { reader ->
          reader.readString()
        }?.map { it!! }
        // readCustomType converts the raw JSON value through the adapter registered for
        // CustomType.DECIMAL.
        val price = readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val suggestPrice = readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        MockLink(
          salePageId = salePageId,
          title = title,
          picList = picList,
          price = price,
          suggestPrice = suggestPrice
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MockLink> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class PageInfo(
    val totalCount: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@PageInfo.totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("totalCount", "totalCount", null, true, null)
          )

      /**
       * A missing or null totalCount stays null rather than becoming 0.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val totalCount = readInt(RESPONSE_FIELDS[0])
        PageInfo(
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val nununiInfo: NununiInfo?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.nununiInfo?.marshaller())
    }

    companion object {
      /**
       * The argument map ties nununiInfo's arguments to the variables of the same names, so its
       * keys must match those in valueMap() and QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("nununiInfo", "nununiInfo", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shopId"),
            "input" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "input"),
            "withProductInfo" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "withProductInfo")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val nununiInfo = readObject<NununiInfo>(RESPONSE_FIELDS[0]) { reader ->
          NununiInfo(reader)
        }
        Data(
          nununiInfo = nununiInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(); it is the identifier sent in place of the text when a
     * persisted-query body is composed.
     */
    const val OPERATION_ID: String =
        "2f0a2e688886d3330fa7b7f26b06b883f7ee61fb62765b4bdbcab769759e4846"

    /**
     * trimMargin strips the indentation and the leading '|' so the text is a single line, and
     * ${'$'} inserts a literal dollar sign so Kotlin does not read $shopId as a template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_nununiData(${'$'}shopId: Int!, ${'$'}input: NununiInput!, ${'$'}withProductInfo: Boolean!) { nununiInfo(shopId: ${'$'}shopId, input: ${'$'}input, withProductInfo: ${'$'}withProductInfo) { posts { tags { text textList } } productInfo { mockLinks { salePageId title picList price suggestPrice } pageInfo { totalCount } } } }
          """.trimMargin()
        )

    /**
     * The name given to Apollo through name(); it matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_nununiData"
    }
  }
}
