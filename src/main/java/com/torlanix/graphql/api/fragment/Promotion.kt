/*
 * Maps the promotion fragment between a reply and a Promotion value. It carries a required integer
 * id plus an optional name, description, start and end times, two condition strings and a list of
 * rule texts. invoke reads each field by its index in RESPONSE_FIELDS and marshaller writes it
 * back under the same entry, so the array order, the constructor and FRAGMENT_DEFINITION must
 * agree. The two times are DATETIME custom scalars, decoded into ApiDateTime by the scalar
 * adapters in use.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType
import datetime.ApiDateTime
import kotlin.Array
import kotlin.String
import kotlin.Suppress

/**
 * A promotion: its id, name, description, period, condition types and rule texts.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Promotion(
  val id: Int,
  val name: String?,
  val description: String?,
  val startTime: ApiDateTime?,
  val endTime: ApiDateTime?,
  val promotionConditionDiscountType: String?,
  val promotionConditionType: String?,
  val rules: List<String>?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeInt(RESPONSE_FIELDS[0], this@Promotion.id)
    writer.writeString(RESPONSE_FIELDS[1], this@Promotion.name)
    writer.writeString(RESPONSE_FIELDS[2], this@Promotion.description)
    // The cast works only because entries 3 and 4 are built with forCustomType. The adapter for
    // CustomType.DATETIME turns the ApiDateTime back into the value written to the JSON.
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Promotion.startTime)
    writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@Promotion.endTime)
    writer.writeString(RESPONSE_FIELDS[5], this@Promotion.promotionConditionDiscountType)
    writer.writeString(RESPONSE_FIELDS[6], this@Promotion.promotionConditionType)
    writer.writeList(RESPONSE_FIELDS[7], this@Promotion.rules) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeString(value)}
    }
  }

  companion object {
    /**
     * id is the only non-optional entry, matching the non-null Int property.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forInt("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.DATETIME, null),
        ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.DATETIME, null),
        ResponseField.forString("promotionConditionDiscountType", "promotionConditionDiscountType", null, true, null),
        ResponseField.forString("promotionConditionType", "promotionConditionType", null, true, null),
        ResponseField.forList("rules", "rules", null, true, null)
        )

    /**
     * Fragment text for queries that spread promotion; its field list must match RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment promotion on Promotion { id name description startTime endTime promotionConditionDiscountType promotionConditionType rules }
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): Promotion = reader.run {
      // A null or missing id fails the !! with a NullPointerException, so no Promotion is ever
      // built without one.
      val id = readInt(RESPONSE_FIELDS[0])!!
      val name = readString(RESPONSE_FIELDS[1])
      val description = readString(RESPONSE_FIELDS[2])
      val startTime = readCustomType<ApiDateTime>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
      val endTime = readCustomType<ApiDateTime>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
      val promotionConditionDiscountType = readString(RESPONSE_FIELDS[5])
      val promotionConditionType = readString(RESPONSE_FIELDS[6])
      // A missing rules list gives null, but a null rule inside a present list fails it!!. For
      // example, ["a", null] throws, while ["a"] gives rules = ["a"].
      val rules = readList<String>(RESPONSE_FIELDS[7]) { reader ->
        reader.readString()
      }?.map { it!! }
      Promotion(
        id = id,
        name = name,
        description = description,
        startTime = startTime,
        endTime = endTime,
        promotionConditionDiscountType = promotionConditionDiscountType,
        promotionConditionType = promotionConditionType,
        rules = rules
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper for code that takes a mapper object.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<Promotion> = ResponseFieldMapper { invoke(it) }
  }
}
