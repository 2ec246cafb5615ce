/*
 * Carries one e-mail switch, its type and whether it is on, and writes it as GraphQL input.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * One e-mail notification switch and whether it is on.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class EmailNotificationSwitchInput(
  val type: Input<EmailNotificationEnum>,
  val isEnable: Input<Boolean>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@EmailNotificationSwitchInput.type.defined) {
      // The enum goes out as its rawValue, for example PRICEREDUCTION as "PRICEREDUCTION".
      writer.writeString("type", this@EmailNotificationSwitchInput.type.value?.rawValue)
    }
    // isEnable is skipped when undefined, so the switch can go out with its type alone.
    if (this@EmailNotificationSwitchInput.isEnable.defined) {
      writer.writeBoolean("isEnable", this@EmailNotificationSwitchInput.isEnable.value)
    }
  }
}
