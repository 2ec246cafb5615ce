/*
 * Loads a trade detail URL under the trade detail title. Its web view client comes from
 * RepayAbsFragment, so payment and store links are handled there.
 */
package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import app.event.StringRes2
import androidx.navigation.NavArgsLazy

class MyTelriNexDetailV2Fragment : RepayAbsFragment() {

    private val navArgs by NavArgsLazy(MyTradesDetailFragmentArgs::class) { requireArguments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = navArgs.url
        val title = getString(StringRes2.actionbar_title_trade_detail)

        setActionBarTitle(title)
        customTitle = title
    }
}
