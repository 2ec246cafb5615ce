package com.torlanix.module.promotion.ui.v3

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The promotion detail screen's saved state: whether its tab hint was already dismissed. */
class PromoteDetailPresenter(context: Context) {

    /** Where the tab hint flag is kept (the app's default preferences). */
    class TabHintPreferences(context: Context) {
        val sharedPreferences: SharedPreferences? = PreferenceManager.getDefaultSharedPreferences(context)
    }

    val tabHintPreferences = TabHintPreferences(context)

    companion object {
        const val KEY_TAB_HINT_SHOWN = "com.torlanix.promotion.tabhint.haveshown"
    }
}
