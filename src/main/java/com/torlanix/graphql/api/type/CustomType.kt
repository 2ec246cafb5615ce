package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ScalarType
import kotlin.String

/**
 * The custom scalar types of the shop GraphQL schema and the classes they map to.
 */
enum class CustomType : ScalarType {
  DATETIME {
    override fun typeName(): String = "DateTime"

    override fun className(): String = "datetime.ApiDateTime"
  },

  JSON {
    override fun typeName(): String = "JSON"

    override fun className(): String = "app.attributes.AttributesHolder"
  },

  DECIMAL {
    override fun typeName(): String = "Decimal"

    override fun className(): String = "kotlin.Any"
  }
}
