package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import otheroption.DeliveryOtherOptionAdapter

/**
 * The cart's other-delivery-options screen, hosted by ShoppingCartDeliveryOtherOptionActivity
 * (which passes the selected position): lists the delivery types, one selected per group.
 */
class ShoppingCartDeliveryOtherOptionFragment : Fragment() {

    lateinit var mAdapter: DeliveryOtherOptionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdapter = DeliveryOtherOptionAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
}
