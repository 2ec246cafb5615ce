/*
 * Carries a page request of a list and writes it as GraphQL input.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * A page of a list: how many items, from which offset.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class PagingInput(
  val limit: Input<Int>,
  val offset: Int
) : InputType {
  /**
   * offset is always written, while limit is written only when defined. For example, offset 20
   * with an undefined limit sends only "offset": 20 and leaves the page size to the server.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@PagingInput.limit.defined) {
      writer.writeInt("limit", this@PagingInput.limit.value)
    }
    writer.writeInt("offset", this@PagingInput.offset)
  }
}
