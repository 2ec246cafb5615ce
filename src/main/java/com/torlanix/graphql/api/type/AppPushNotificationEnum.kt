package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue
import kotlin.String

/**
 * An app push notification switch.
 */
enum class AppPushNotificationEnum(
  override val rawValue: String
) : EnumValue {
  TRACELIST("TRACELIST"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): AppPushNotificationEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
