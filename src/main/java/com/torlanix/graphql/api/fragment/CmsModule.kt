/*
 * Maps the cmsModule fragment between a reply and a CmsModule value: a module's id and key, plus
 * its attributes and data as JSON scalars. invoke reads the fields through a ResponseReader and
 * marshaller writes them back, both indexing the shared RESPONSE_FIELDS array. FRAGMENT_DEFINITION
 * holds the fragment text that queries using it include.
 */
package com.torlanix.graphql.api.fragment

import app.attributes.AttributesHolder
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType
import kotlin.Array
import kotlin.String
import kotlin.Suppress

/**
 * A CMS page module: its type id, key, raw attributes and raw data items.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class CmsModule(
  val id: String?,
  val moduleKey: String?,
  val attributes: AttributesHolder?,
  val data: List<AttributesHolder?>?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@CmsModule.id)
    writer.writeString(RESPONSE_FIELDS[1], this@CmsModule.moduleKey)
    // attributes goes through the adapter for CustomType.JSON, which must produce and accept
    // AttributesHolder values.
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@CmsModule.attributes)
    // List items have no ResponseField of their own, so each data item is written with
    // CustomType.JSON directly, and null items are passed through.
    writer.writeList(RESPONSE_FIELDS[3], this@CmsModule.data) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeCustom(CustomType.JSON, value)}
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, true, null),
        ResponseField.forString("moduleKey", "moduleKey", null, true, null),
        ResponseField.forCustomType("attributes", "attributes", null, true, CustomType.JSON, null),
        ResponseField.forList("data", "data", null, true, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment cmsModule on CmsModule { id moduleKey attributes data }
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): CmsModule = reader.run {
      val id = readString(RESPONSE_FIELDS[0])
      val moduleKey = readString(RESPONSE_FIELDS[1])
      val attributes = readCustomType<AttributesHolder>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      // Unlike Promotion.rules there is no it!!, so null items stay in the list, and a missing
      // data field gives null.
      val data = readList<AttributesHolder>(RESPONSE_FIELDS[3]) { reader ->
        reader.readCustomType<AttributesHolder>(CustomType.JSON)
      }
      CmsModule(
        id = id,
        moduleKey = moduleKey,
        attributes = attributes,
        data = data
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<CmsModule> = ResponseFieldMapper { invoke(it) }
  }
}
