package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue
import kotlin.String

/**
 * How a work filter matches its field values.
 */
enum class WorkFilterType(
  override val rawValue: String
) : EnumValue {
  SINGLE("SINGLE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): WorkFilterType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
