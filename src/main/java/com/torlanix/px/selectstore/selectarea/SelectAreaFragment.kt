package com.torlanix.px.selectstore.selectarea

import android.os.Bundle
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.fragment.BaseFragment

/**
 * The pickup screen's area picker (shown when the pickup mode switch is on "area"). Its argument
 * "arg_is_retail_store_enable_mode" tells it it lists stores for retail-store pickup. It takes no
 * back press of its own.
 */
class SelectAreaFragment : ActionBarFragment(), BaseFragment {

    var isRetailStoreEnableMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRetailStoreEnableMode = arguments?.getBoolean("arg_is_retail_store_enable_mode", false) ?: false
    }

    override fun handleBackPressed(): Boolean = false
}
