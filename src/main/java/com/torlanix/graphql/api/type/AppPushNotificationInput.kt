/*
 * Carries the app push switches to save and writes them as GraphQL input, with each switch written
 * by its own marshaller.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The app push notification switches to save.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class AppPushNotificationInput(
  val notificationSwitches: Input<List<AppPushNotificationSwitchInput?>>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@AppPushNotificationInput.notificationSwitches.defined) {
      // An undefined Input leaves the field out altogether, while a defined null writes null. Each
      // null item in the list is written as a null object, so the list keeps its length and order.
      writer.writeList("notificationSwitches", this@AppPushNotificationInput.notificationSwitches.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
  }
}
