package com.torlanix.category.norvabex

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import norvabex.GetSalePageHistoryDataContinuation
import norvabex.NorvaBexVM

/**
 * Loads the browsed sale pages [listKey] (their ids, comma-separated, most recent first) into
 * historyData, with loading on until the load ends; a failed load is logged.
 */
fun NorvaBexVM.getSalePageHistoryData(listKey: String) {
    loading.value = true
    viewModelScope.launch {
        GetSalePageHistoryDataContinuation(true, this@getSalePageHistoryData, listKey).invoke()
    }
}
