/*
 * Carries one app push switch, its type and whether it is on, and writes it as GraphQL input.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * One app push notification switch and whether it is on.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class AppPushNotificationSwitchInput(
  val type: Input<AppPushNotificationEnum>,
  val isEnable: Input<Boolean>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@AppPushNotificationSwitchInput.type.defined) {
      // The enum goes out as its rawValue, for example TRACELIST as "TRACELIST", and a defined
      // null writes null.
      writer.writeString("type", this@AppPushNotificationSwitchInput.type.value?.rawValue)
    }
    // Each field is written only when defined, so a switch may send its type alone or its state
    // alone.
    if (this@AppPushNotificationSwitchInput.isEnable.defined) {
      writer.writeBoolean("isEnable", this@AppPushNotificationSwitchInput.isEnable.value)
    }
  }
}
