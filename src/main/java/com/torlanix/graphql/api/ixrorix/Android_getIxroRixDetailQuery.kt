/*
 * Builds a GraphQL query that takes a shop id, a primary id and a work id, and maps the answer
 * into a tree of typed objects: Data holds a BoardModule, which holds one Work, which carries
 * lists of SalePage and RelatedWork entries. The three constructor values feed a variables object
 * whose valueMap and marshaller expose them to the request composer, while the query text passes
 * shopId to boardModule and primaryId and workId to work. Parsing runs through the parse overloads
 * into SimpleOperationResponseParser, then responseFieldMapper, then each type's invoke from the
 * root down; every marshaller walks the same tree back out. Each type reads and writes by index
 * into its own RESPONSE_FIELDS array, so the order there, in invoke and in marshaller must agree.
 */
package com.torlanix.graphql.api.ixrorix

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
 * One staff board (ixrorix) work of a shop, by its primary id and work id: the work, the sale pages
 * (items) it wears and its related works.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * As a data class, equality and hashCode cover only the three constructor values, so two queries
 * with the same ids compare equal regardless of their variables object.
 */
data class Android_getIxroRixDetailQuery(
  val shopId: Int,
  val primaryId: String,
  val workId: String
) : Query<Android_getIxroRixDetailQuery.Data, Android_getIxroRixDetailQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a new map on each call with all three keys, since none of the variables is optional;
    // for shopId 5, primaryId "p" and workId "w" it holds exactly those three entries.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_getIxroRixDetailQuery.shopId
      this["primaryId"] = this@Android_getIxroRixDetailQuery.primaryId
      this["workId"] = this@Android_getIxroRixDetailQuery.workId
    }

    // Writes the same three values with typed writers, shopId as Int and the ids as String,
    // matching Int! and String! in the query text.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@Android_getIxroRixDetailQuery.shopId)
      writer.writeString("primaryId", this@Android_getIxroRixDetailQuery.primaryId)
      writer.writeString("workId", this@Android_getIxroRixDetailQuery.workId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the instance built at construction, not a new one.
   */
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

  /**
   * Only overload where the caller decides on persisted queries and on including the query text;
   * the other two fix these to false and true.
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
   * Wrapper for the boardModule field; work is null when the response gives null for it.
   */
  data class BoardModule(
    val work: Work?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@BoardModule.work?.marshaller())
    }

    companion object {
      /**
       * Records that work takes its primaryId and workId arguments from the operation variables of
       * the same names, mirroring the query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("work", "work", mapOf<String, Any>(
            "primaryId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "primaryId"),
            "workId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "workId")), true, null)
          )

      /**
       * readObject calls Work.invoke with a reader scoped to the nested object, and yields null
       * when the field value is null.
       */
      operator fun invoke(reader: ResponseReader): BoardModule = reader.run {
        val work = readObject<Work>(RESPONSE_FIELDS[0]) { reader ->
          Work(reader)
        }
        BoardModule(
          work = work
        )
      }
    }
  }

  /**
   * The requested work: six optional strings, plus its sale pages and related works as nullable
   * lists of nullable entries.
   */
  data class Work(
    val workId: String?,
    val primaryId: String?,
    val staffName: String?,
    val brandName: String?,
    val modelHeight: String?,
    val imageUrl: String?,
    val salePages: List<SalePage?>?,
    val relatedWorks: List<RelatedWork?>?
  ) {
    /**
     * Writes the six strings first and the two lists last, in RESPONSE_FIELDS order; each list
     * writer skips a null list and writes null entries as null objects.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Work.workId)
      writer.writeString(RESPONSE_FIELDS[1], this@Work.primaryId)
      writer.writeString(RESPONSE_FIELDS[2], this@Work.staffName)
      writer.writeString(RESPONSE_FIELDS[3], this@Work.brandName)
      writer.writeString(RESPONSE_FIELDS[4], this@Work.modelHeight)
      writer.writeString(RESPONSE_FIELDS[5], this@Work.imageUrl)
      writer.writeList(RESPONSE_FIELDS[6], this@Work.salePages) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
      writer.writeList(RESPONSE_FIELDS[7], this@Work.relatedWorks) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      /**
       * Indexes 0 to 7 are shared with invoke and marshaller; inserting a field means shifting
       * every later index in both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("workId", "workId", null, true, null),
          ResponseField.forString("primaryId", "primaryId", null, true, null),
          ResponseField.forString("staffName", "staffName", null, true, null),
          ResponseField.forString("brandName", "brandName", null, true, null),
          ResponseField.forString("modelHeight", "modelHeight", null, true, null),
          ResponseField.forString("imageUrl", "imageUrl", null, true, null),
          ResponseField.forList("salePages", "salePages", null, true, null),
          ResponseField.forList("relatedWorks", "relatedWorks", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Work = reader.run {
        val workId = readString(RESPONSE_FIELDS[0])
        val primaryId = readString(RESPONSE_FIELDS[1])
        val staffName = readString(RESPONSE_FIELDS[2])
        val brandName = readString(RESPONSE_FIELDS[3])
        val modelHeight = readString(RESPONSE_FIELDS[4])
        val imageUrl = readString(RESPONSE_FIELDS[5])
        // Each sale page is read as a nested object through SalePage.invoke, in the order the
        // response lists them.
        val salePages = readList<SalePage>(RESPONSE_FIELDS[6]) { reader ->
          reader.readObject<SalePage> { reader ->
            SalePage(reader)
          }
        }
        // Related works are read after sale pages, matching slot 7; RelatedWork carries the same
        // six strings as Work but no nested lists.
        val relatedWorks = readList<RelatedWork>(RESPONSE_FIELDS[7]) { reader ->
          reader.readObject<RelatedWork> { reader ->
            RelatedWork(reader)
          }
        }
        Work(
          workId = workId,
          primaryId = primaryId,
          staffName = staffName,
          brandName = brandName,
          modelHeight = modelHeight,
          imageUrl = imageUrl,
          salePages = salePages,
          relatedWorks = relatedWorks
        )
      }
    }
  }

  /**
   * One sale page of the work; price and suggestPrice are DECIMAL custom scalars held as Any?, so
   * their runtime type depends on the scalar adapters passed to parse.
   */
  data class SalePage(
    val salePageId: Int?,
    val title: String?,
    val picUrl: String?,
    val price: Any?,
    val suggestPrice: Any?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@SalePage.salePageId)
      writer.writeString(RESPONSE_FIELDS[1], this@SalePage.title)
      writer.writeString(RESPONSE_FIELDS[2], this@SalePage.picUrl)
      // The casts at indexes 3 and 4 rely on those slots being built with forCustomType; building
      // either with another factory would make the cast throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@SalePage.price)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@SalePage.suggestPrice)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("salePageId", "salePageId", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("picUrl", "picUrl", null, true, null),
          ResponseField.forCustomType("price", "price", null, true, CustomType.DECIMAL, null),
          ResponseField.forCustomType("suggestPrice", "suggestPrice", null, true, CustomType.DECIMAL, null)
          )

      operator fun invoke(reader: ResponseReader): SalePage = reader.run {
        // salePageId is read as Int and may be null, since its field is optional.
        val salePageId = readInt(RESPONSE_FIELDS[0])
        val title = readString(RESPONSE_FIELDS[1])
        val picUrl = readString(RESPONSE_FIELDS[2])
        val price = readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val suggestPrice = readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        SalePage(
          salePageId = salePageId,
          title = title,
          picUrl = picUrl,
          price = price,
          suggestPrice = suggestPrice
        )
      }
    }
  }

  data class RelatedWork(
    val workId: String?,
    val primaryId: String?,
    val staffName: String?,
    val brandName: String?,
    val modelHeight: String?,
    val imageUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RelatedWork.workId)
      writer.writeString(RESPONSE_FIELDS[1], this@RelatedWork.primaryId)
      writer.writeString(RESPONSE_FIELDS[2], this@RelatedWork.staffName)
      writer.writeString(RESPONSE_FIELDS[3], this@RelatedWork.brandName)
      writer.writeString(RESPONSE_FIELDS[4], this@RelatedWork.modelHeight)
      writer.writeString(RESPONSE_FIELDS[5], this@RelatedWork.imageUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("workId", "workId", null, true, null),
          ResponseField.forString("primaryId", "primaryId", null, true, null),
          ResponseField.forString("staffName", "staffName", null, true, null),
          ResponseField.forString("brandName", "brandName", null, true, null),
          ResponseField.forString("modelHeight", "modelHeight", null, true, null),
          ResponseField.forString("imageUrl", "imageUrl", null, true, null)
          )

      /**
       * Reads inline in argument order, which here matches RESPONSE_FIELDS order 0 to 5.
       */
      operator fun invoke(reader: ResponseReader): RelatedWork = reader.run {
        RelatedWork(
          workId = readString(RESPONSE_FIELDS[0]),
          primaryId = readString(RESPONSE_FIELDS[1]),
          staffName = readString(RESPONSE_FIELDS[2]),
          brandName = readString(RESPONSE_FIELDS[3]),
          modelHeight = readString(RESPONSE_FIELDS[4]),
          imageUrl = readString(RESPONSE_FIELDS[5])
        )
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val boardModule: BoardModule?
  ) : Operation.Data {
    /**
     * Root of the write path: a null boardModule is written as a null object, otherwise the whole
     * tree below it is marshalled.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.boardModule?.marshaller())
    }

    companion object {
      /**
       * boardModule takes shopId from the operation variable of the same name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("boardModule", "boardModule", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shopId")), true, null)
          )

      /**
       * Root of the read path reached from responseFieldMapper; all deeper types are built from
       * here.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val boardModule = readObject<BoardModule>(RESPONSE_FIELDS[0]) { reader ->
          BoardModule(reader)
        }
        Data(
          boardModule = boardModule
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "fbd430ed6f9b5b0f138a2ab0662d3203c273bf3e708b67cd19289c6f2808359e"

    /**
     * The text requests exactly the fields listed in the RESPONSE_FIELDS arrays; a field added
     * here without a matching slot and read step is not mapped into the model.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_getIxroRixDetail(${'$'}shopId: Int!, ${'$'}primaryId: String!, ${'$'}workId: String!) { boardModule(shopId: ${'$'}shopId) { work(primaryId: ${'$'}primaryId, workId: ${'$'}workId) { workId primaryId staffName brandName modelHeight imageUrl salePages { salePageId title picUrl price suggestPrice } relatedWorks { workId primaryId staffName brandName modelHeight imageUrl } } } }
          """.trimMargin()
        )

    /**
     * Matches the operation name in the query text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_getIxroRixDetail"
    }
  }
}
