package com.torlanix.px.telremex

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import res.StringRes

/**
 * State of the retail-service category list: how the products are laid out ([viewMode], switched
 * by the list's mode button), with texts taken from [resourceProvider].
 */
class TelreMexViewModel(val resourceProvider: ResourceProvider) : ViewModel() {

    /** Where the view model gets its texts: the app context. */
    interface ResourceProvider {
        val context: Context
    }

    /** The product layout: one card a row, or a grid. */
    enum class ViewMode { Linear, Grid }

    val viewMode: MutableLiveData<ViewMode> = MutableLiveData(ViewMode.Grid)

    /** Records a switch of the layout; [label] names the mode switched to. */
    fun sendSwitchModeEvent(label: String) {
        AnalyticsTracker.getInstance().sendEvent(
            label,
            null,
            null,
            resourceProvider.context.getString(StringRes.fa_sale_page_category),
            null,
            null
        )
    }
}
