/*
 * Stands in for the Emarsys SDK's Predict cart item (com.emarsys:emarsys-sdk), which no registry
 * here serves.
 */
package com.emarsys.predict.api.model

data class PredictCartItem(val itemId: String, val price: Double, val quantity: Double)
