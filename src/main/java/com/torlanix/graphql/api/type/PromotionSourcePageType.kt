package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue
import kotlin.String

/**
 * The page promotions are asked for from.
 */
enum class PromotionSourcePageType(
  override val rawValue: String
) : EnumValue {
  SALEPAGE("SALEPAGE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): PromotionSourcePageType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
