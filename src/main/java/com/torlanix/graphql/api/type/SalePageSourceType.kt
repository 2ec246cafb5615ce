package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue
import kotlin.String

/**
 * Where a sale page request comes from.
 */
enum class SalePageSourceType(
  override val rawValue: String
) : EnumValue {
  ANDROIDAPP("ANDROIDAPP"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): SalePageSourceType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
