/*
 * Fetches retail store info in the calling coroutine, then shows the popup on the main dispatcher.
 * Any Throwable, a null _binding included, is caught and is only logged when showErrors is true.
 */
package app.cms.view

import com.torlanix.cms.CustomPageFragment
import com.torlanix.px.PxType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.ErrorLogger

suspend fun CustomPageFragment.initPxRetailStoreView(showErrors: Boolean) {
    try {
        val storeInfo = PxType(_binding!!.root.context).fetchRetailStoreInfo()

        withContext(Dispatchers.Main) {
            showPxRetailPopup(storeInfo)
        }
    } catch (e: Throwable) {
        if (showErrors) {
            ErrorLogger.log(e)
        }
    }
}
