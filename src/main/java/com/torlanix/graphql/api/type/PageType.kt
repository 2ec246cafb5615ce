package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue
import kotlin.String

/**
 * The kind of page a Nununi (awoo) data request is for.
 */
enum class PageType(
  override val rawValue: String
) : EnumValue {
  SALEPAGETYPE("SALEPAGETYPE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): PageType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
