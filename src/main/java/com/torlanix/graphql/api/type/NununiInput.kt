package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * What a Nununi (awoo) data request is for: the page type and, on a sale page, the sale page.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class NununiInput(
  val pageType: PageType,
  val salePage: Input<NununiSalePage>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("pageType", this@NununiInput.pageType.rawValue)
    if (this@NununiInput.salePage.defined) {
      writer.writeObject("salePage", this@NununiInput.salePage.value?.marshaller())
    }
  }
}
