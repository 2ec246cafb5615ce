package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue
import kotlin.String

/**
 * An e-mail notification switch.
 */
enum class EmailNotificationEnum(
  override val rawValue: String
) : EnumValue {
  PRICEREDUCTION("PRICEREDUCTION"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): EmailNotificationEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
