/*
 * Builds a GraphQL query with no variables that fetches a list of hot sale ranking entries, and
 * maps its JSON answer into typed objects. Requests go out through the composeRequestBody
 * overloads, which hand this query, its QUERY_DOCUMENT text and its OPERATION_ID to
 * OperationRequestBodyComposer. Answers come back through the parse overloads, which all end in
 * SimpleOperationResponseParser; its reader goes to responseFieldMapper, then to Data, then to
 * each HotSaleRankingList. Each nested type reads and writes by index into its own private
 * RESPONSE_FIELDS array, so that array, invoke and marshaller must keep the same order.
 */
package com.torlanix.graphql.api.hotsale

import com.apollographql.apollo.api.Operation
import com.torlanix.graphql.api.type.CustomType
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.ScalarTypeAdapters.Companion.DEFAULT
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The shop's hot sale ranking.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
class HotSaleRankingListQuery : Query<HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped result type, so no conversion happens here.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The query text declares no variables, so the shared empty set is returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point for parsing: the parser passes the reader for the top-level data object, and
   * Data.invoke reads hotSaleRankingList from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * A ByteString is copied into a new okio Buffer so the BufferedSource overload can read it.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both single-argument parse overloads fall back to ScalarTypeAdapters.DEFAULT for custom
   * scalars such as the DECIMAL price.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * Always sends the full query text and never asks for persisted-query handling; only the
   * three-argument overload lets a caller change those two flags.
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
   * One ranking entry; only __typename must be present, and price holds the DECIMAL custom scalar
   * as Any? because its concrete type comes from whichever scalar adapter parsed it.
   */
  data class HotSaleRankingList(
    val __typename: String,
    val picUrl: String?,
    val title: String?,
    val price: Any?
  ) {
    // Writes the entry back in RESPONSE_FIELDS order; the cast at index 3 holds because that slot
    // is built by forCustomType.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@HotSaleRankingList.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@HotSaleRankingList.picUrl)
      writer.writeString(RESPONSE_FIELDS[2], this@HotSaleRankingList.title)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@HotSaleRankingList.price)
    }

    companion object {
      /**
       * Slots 0 to 3 are shared by invoke and marshaller; the fourth factory argument marks the
       * field optional, and it is false only for __typename.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("picUrl", "picUrl", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forCustomType("price", "price", null, true, CustomType.DECIMAL, null)
          )

      operator fun invoke(reader: ResponseReader): HotSaleRankingList = reader.run {
        // The !! makes a missing or null __typename throw NullPointerException, so this read fails
        // instead of building an entry with a null required field.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val picUrl = readString(RESPONSE_FIELDS[1])
        val title = readString(RESPONSE_FIELDS[2])
        val price = readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        HotSaleRankingList(
          __typename = __typename,
          picUrl = picUrl,
          title = title,
          price = price
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<HotSaleRankingList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val hotSaleRankingList: List<HotSaleRankingList?>?
  ) : Operation.Data {
    /**
     * A null list reaches the lambda as null and writes no items; a null entry is written as a
     * null object through value?.marshaller().
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.hotSaleRankingList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("hotSaleRankingList", "hotSaleRankingList", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Each list element is read as a nested object through HotSaleRankingList.invoke; the list
        // itself and any element may be null, matching List<HotSaleRankingList?>?.
        val hotSaleRankingList = readList<HotSaleRankingList>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<HotSaleRankingList> { reader ->
            HotSaleRankingList(reader)
          }
        }
        Data(
          hotSaleRankingList = hotSaleRankingList
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "32bd4dfa82e7a6b7e402af38daaaf1bd00286740d35a46d200139bb1787aed94"

    /**
     * Minified once when the companion is initialised; trimMargin strips the leading | so only the
     * query line remains, and its field names must match those in the RESPONSE_FIELDS arrays.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query HotSaleRankingList { hotSaleRankingList { __typename picUrl title price } }
          """.trimMargin()
        )

    /**
     * Returns the same name that the query text declares after the query keyword.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "HotSaleRankingList"
    }
  }
}
