/*
 * Carries one filter on works and writes it as GraphQL input.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * A filter on works: the field, the values it must have, and how they match.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class WorkFilterInput(
  val fieldName: String,
  val fieldValue: List<String>,
  val type: WorkFilterType
) : InputType {
  /**
   * All three fields are required and always written, in this order.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("fieldName", this@WorkFilterInput.fieldName)
    // The values are written as strings in list order, and an empty list writes an empty list
    // rather than leaving the field out.
    writer.writeList("fieldValue") { listItemWriter ->
      this@WorkFilterInput.fieldValue.forEach { value ->
        listItemWriter.writeString(value)
      }
    }
    // The match kind goes out as its rawValue, for example SINGLE as "SINGLE".
    writer.writeString("type", this@WorkFilterInput.type.rawValue)
  }
}
