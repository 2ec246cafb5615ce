/*
 * Groups the app push and e-mail notification settings into one GraphQL input, and each nested
 * input writes itself through its own marshaller.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The notification switches to save: app push and e-mail.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class NotificationInput(
  val appPushNotification: Input<AppPushNotificationInput>,
  val emailNotification: Input<EmailNotificationInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@NotificationInput.appPushNotification.defined) {
      // Only defined parts are written, so a save can send app push alone, e-mail alone, or both.
      // A defined null writes a null object.
      writer.writeObject("appPushNotification", this@NotificationInput.appPushNotification.value?.marshaller())
    }
    // The e-mail part follows the same rule, independently of the app push part.
    if (this@NotificationInput.emailNotification.defined) {
      writer.writeObject("emailNotification", this@NotificationInput.emailNotification.value?.marshaller())
    }
  }
}
