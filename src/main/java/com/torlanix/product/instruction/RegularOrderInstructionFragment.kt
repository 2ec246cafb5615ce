/*
 * Shows a static instruction screen for regular orders by inflating a fixed layout without
 * attaching it to the container, then setting the action bar title from a string resource each
 * time the fragment starts.
 */
package com.torlanix.product.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.event.LayoutIds
import app.event.StringRes2

class RegularOrderInstructionFragment : ActionBarFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(
        LayoutIds.layout_product_regular_order_instruction,
        container,
        false,
    )

    override fun onStart() {
        super.onStart()
        setActionBarTitle(getString(StringRes2.product_regular_order_instruction_title))
    }
}
