/*
 * Carries the sale page of a Nununi request and writes its id as GraphQL input.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The sale page of a Nununi (awoo) data request.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class NununiSalePage(
  val salePageId: Input<String>
) : InputType {
  /**
   * salePageId is written only when defined, so an undefined id leaves the object empty. A defined
   * null sends null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@NununiSalePage.salePageId.defined) {
      writer.writeString("salePageId", this@NununiSalePage.salePageId.value)
    }
  }
}
