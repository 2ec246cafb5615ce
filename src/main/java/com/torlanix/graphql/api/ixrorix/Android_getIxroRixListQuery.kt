/*
 * Builds a GraphQL query that fetches a shop's boards and, inside each board, a page of works. It
 * takes optional paging for boards, paging for works and a list of work filters. The constructor
 * values reach the request through the variables object, where the three Input values are sent
 * only when defined. The query text passes boardPaging to boardContent, and workPaging and
 * workFilters to each board's workContent. Parsing runs from the parse overloads through
 * SimpleOperationResponseParser and responseFieldMapper to Data, then BoardModule, BoardContent,
 * Board, WorkContent and Work, and the marshallers walk the same chain back out. Each type reads
 * and writes by index into its own RESPONSE_FIELDS array, so those orders must agree.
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
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import java.io.IOException
import kotlin.Array
import kotlin.String
import kotlin.Suppress
import kotlin.collections.Map
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The staff board (ixrorix) works of a shop, paged per board and per work list and filtered by work fields.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Only shopId is required; boardPaging, workPaging and workFilters are Input wrappers, so a caller
 * can leave each one out or send an explicit null.
 */
data class Android_getIxroRixListQuery(
  val shopId: Int,
  val boardPaging: Input<PagingInput>,
  val workPaging: Input<PagingInput>,
  val workFilters: Input<List<WorkFilterInput>>
) : Query<Android_getIxroRixListQuery.Data, Android_getIxroRixListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_getIxroRixListQuery.shopId
      // An Input that is not defined leaves its key out, while a defined one with a null value
      // puts null in the map; for example, boardPaging not defined and workPaging defined as null
      // gives the keys shopId and workPaging, the latter mapped to null.
      if (this@Android_getIxroRixListQuery.boardPaging.defined) {
        this["boardPaging"] = this@Android_getIxroRixListQuery.boardPaging.value
      }
      if (this@Android_getIxroRixListQuery.workPaging.defined) {
        this["workPaging"] = this@Android_getIxroRixListQuery.workPaging.value
      }
      if (this@Android_getIxroRixListQuery.workFilters.defined) {
        this["workFilters"] = this@Android_getIxroRixListQuery.workFilters.value
      }
    }

    // Mirrors valueMap with typed writers: each defined paging value is written through its own
    // marshaller, or as null when its value is null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@Android_getIxroRixListQuery.shopId)
      if (this@Android_getIxroRixListQuery.boardPaging.defined) {
        writer.writeObject("boardPaging", this@Android_getIxroRixListQuery.boardPaging.value?.marshaller())
      }
      if (this@Android_getIxroRixListQuery.workPaging.defined) {
        writer.writeObject("workPaging", this@Android_getIxroRixListQuery.workPaging.value?.marshaller())
      }
      if (this@Android_getIxroRixListQuery.workFilters.defined) {
        // A null filter list is written as null; otherwise each filter is written through its
        // marshaller, and elements need no null check because the list type holds non-null
        // WorkFilterInput, matching [WorkFilterInput!].
        writer.writeList("workFilters", this@Android_getIxroRixListQuery.workFilters.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        })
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

  /**
   * Only overload that lets the caller choose persisted-query handling and whether the query text
   * is sent.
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
   * Holds the boards part of the module; boardContent is null when the response gives null for it.
   */
  data class BoardModule(
    val boardContent: BoardContent?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@BoardModule.boardContent?.marshaller())
    }

    companion object {
      /**
       * The field argument is named paging but is bound to the boardPaging variable, so renaming
       * either one means keeping this map and the query text in step.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("boardContent", "boardContent", mapOf<String, Any>(
            "paging" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "boardPaging")), true, null)
          )

      operator fun invoke(reader: ResponseReader): BoardModule = reader.run {
        val boardContent = readObject<BoardContent>(RESPONSE_FIELDS[0]) { reader ->
          BoardContent(reader)
        }
        BoardModule(
          boardContent = boardContent
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<BoardModule> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One page of boards; the list and each board in it may be null.
   */
  data class BoardContent(
    val boards: List<Board?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@BoardContent.boards) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("boards", "boards", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): BoardContent = reader.run {
        val boards = readList<Board>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Board> { reader ->
            Board(reader)
          }
        }
        BoardContent(
          boards = boards
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<BoardContent> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One board, carrying only its page of works.
   */
  data class Board(
    val workContent: WorkContent?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Board.workContent?.marshaller())
    }

    companion object {
      /**
       * workContent binds paging to workPaging and filters to workFilters, so every board in the
       * response is queried with the same work paging and the same filters.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("workContent", "workContent", mapOf<String, Any>(
            "paging" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "workPaging"),
            "filters" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "workFilters")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Board = reader.run {
        val workContent = readObject<WorkContent>(RESPONSE_FIELDS[0]) { reader ->
          WorkContent(reader)
        }
        Board(
          workContent = workContent
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Board> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One page of works for a board; the list and its entries may be null.
   */
  data class WorkContent(
    val works: List<Work?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@WorkContent.works) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("works", "works", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): WorkContent = reader.run {
        val works = readList<Work>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Work> { reader ->
            Work(reader)
          }
        }
        WorkContent(
          works = works
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<WorkContent> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A single work summary with six optional strings; unlike the Work of the detail query, it
   * carries no sale pages or related works.
   */
  data class Work(
    val workId: String?,
    val primaryId: String?,
    val staffName: String?,
    val brandName: String?,
    val modelHeight: String?,
    val imageUrl: String?
  ) {
    /**
     * Writes the six strings in RESPONSE_FIELDS order, null values included.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Work.workId)
      writer.writeString(RESPONSE_FIELDS[1], this@Work.primaryId)
      writer.writeString(RESPONSE_FIELDS[2], this@Work.staffName)
      writer.writeString(RESPONSE_FIELDS[3], this@Work.brandName)
      writer.writeString(RESPONSE_FIELDS[4], this@Work.modelHeight)
      writer.writeString(RESPONSE_FIELDS[5], this@Work.imageUrl)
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
       * Reads slots 0 to 5 in order into locals, then builds the Work; a null or missing value
       * yields null because every slot is optional.
       */
      operator fun invoke(reader: ResponseReader): Work = reader.run {
        val workId = readString(RESPONSE_FIELDS[0])
        val primaryId = readString(RESPONSE_FIELDS[1])
        val staffName = readString(RESPONSE_FIELDS[2])
        val brandName = readString(RESPONSE_FIELDS[3])
        val modelHeight = readString(RESPONSE_FIELDS[4])
        val imageUrl = readString(RESPONSE_FIELDS[5])
        Work(
          workId = workId,
          primaryId = primaryId,
          staffName = staffName,
          brandName = brandName,
          modelHeight = modelHeight,
          imageUrl = imageUrl
        )
      }

      /**
       * Mapper wraps invoke for code that needs a ResponseFieldMapper object; every nested type in
       * this file has one.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Work> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val boardModule: BoardModule?
  ) : Operation.Data {
    /**
     * Starts the write path; a null boardModule is written as a null object.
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
       * Start of the read path reached through responseFieldMapper; the nested readObject and
       * readList calls build everything from BoardModule down to Work.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val boardModule = readObject<BoardModule>(RESPONSE_FIELDS[0]) { reader ->
          BoardModule(reader)
        }
        Data(
          boardModule = boardModule
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "21ce4db115bcfddc6b2d9a37d474ddb57f0dd16a40e4505664eb9985ade41f48"

    /**
     * boardPaging, workPaging and workFilters are nullable in the text, which is why the matching
     * constructor values may be left undefined; shopId is Int! and is always sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Android_getIxroRixList(${'$'}shopId: Int!, ${'$'}boardPaging: PagingInput, ${'$'}workPaging: PagingInput, ${'$'}workFilters: [WorkFilterInput!]) { boardModule(shopId: ${'$'}shopId) { boardContent(paging: ${'$'}boardPaging) { boards { workContent(paging: ${'$'}workPaging, filters: ${'$'}workFilters) { works { workId primaryId staffName brandName modelHeight imageUrl } } } } } }
          """.trimMargin()
        )

    /**
     * Matches the operation name declared in the query text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Android_getIxroRixList"
    }
  }
}
