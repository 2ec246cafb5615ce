/*
 * Stands in for the Emarsys SDK's entry point (com.emarsys:emarsys-sdk), which no registry here
 * serves: only the members the app calls. Nothing is sent; the calls are only logged.
 */
package com.emarsys

import android.util.Log
import com.emarsys.predict.api.model.PredictCartItem

object Emarsys {

    private const val TAG = "Emarsys"

    @JvmStatic
    fun setContact(contactFieldId: Int, contactFieldValue: String) {
        Log.d(TAG, "setContact $contactFieldId")
    }

    @JvmStatic
    fun clearContact() {
        Log.d(TAG, "clearContact")
    }

    /** The Predict API. */
    @JvmStatic
    val predict: Predict = Predict()

    class Predict {
        fun trackCart(items: List<PredictCartItem>) {
            Log.d(TAG, "trackCart ${items.size}")
        }

        fun trackItemView(itemId: String) {
            Log.d(TAG, "trackItemView $itemId")
        }

        fun trackCategoryView(categoryPath: String) {
            Log.d(TAG, "trackCategoryView $categoryPath")
        }

        fun trackPurchase(orderId: String, items: List<PredictCartItem>) {
            Log.d(TAG, "trackPurchase $orderId ${items.size}")
        }
    }
}
