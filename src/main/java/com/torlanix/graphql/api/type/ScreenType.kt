package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue
import kotlin.String

/**
 * A screen a custom UI configuration belongs to.
 */
enum class ScreenType(
  override val rawValue: String
) : EnumValue {
  Home("Home"),

  SideBar("SideBar"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): ScreenType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
