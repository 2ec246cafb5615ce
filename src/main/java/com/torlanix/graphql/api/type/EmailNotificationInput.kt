/*
 * Carries the e-mail switches to save, plus the language and address for the mails, and writes
 * them as GraphQL input. Each switch writes itself through its own marshaller.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The e-mail notification switches to save, with the language and address of the mails.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class EmailNotificationInput(
  val notificationSwitches: Input<List<EmailNotificationSwitchInput?>>,
  val languageType: Input<String>,
  val email: Input<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@EmailNotificationInput.notificationSwitches.defined) {
      // Defined switches are written in list order, a null item as a null object and a defined
      // null list as null. An empty list writes an empty list.
      writer.writeList("notificationSwitches", this@EmailNotificationInput.notificationSwitches.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    // Like the switches, languageType and email are written only when their Input is defined. An
    // undefined one is left out of the request, while a defined null sends an explicit null.
    if (this@EmailNotificationInput.languageType.defined) {
      writer.writeString("languageType", this@EmailNotificationInput.languageType.value)
    }
    if (this@EmailNotificationInput.email.defined) {
      writer.writeString("email", this@EmailNotificationInput.email.value)
    }
  }
}
