/*
 * Shows a shop's customer-service entries in a vertical list, or an empty-state view when there
 * are none. onCreate copies the entries and an optional ShopFunction out of the fragment arguments
 * under the companion keys, so a caller must put them in the arguments Bundle before the fragment
 * is created. onViewCreated then reads those fields to choose which of the two views is visible,
 * and builds the adapter only for a non-empty list.
 */
package com.torlanix.shopinformation.customerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.data.model.shopintroduction.CustomerService
import com.torlanix.data.model.shopintroduction.ShopFunction
import shop.info.CustomerServiceAdapter

class CustomerServiceFragment : Fragment() {

    private var customerServices: List<CustomerService> = emptyList()
    private var shopFunction: ShopFunction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no list under the key, customerServices stays empty and the screen
        // later falls back to the empty view; a missing ShopFunction stays null.
        arguments?.let { args ->
            customerServices = args.getParcelableArrayList<CustomerService>(ARGS_CUSTOMER_SERVICE) ?: emptyList()
            shopFunction = args.getParcelable(ARGS_SHOP_FUNCTION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.shop_info_customer_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycler = view.findViewById<RecyclerView>(ViewIds.customer_info_recyclerview)
        val emptyView = view.findViewById<View>(ViewIds.empty_view_container)

        // Each branch sets both visibilities explicitly, so the result does not depend on what the
        // layout declares as the default.
        if (customerServices.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            recycler.visibility = View.GONE
        } else {
            recycler.visibility = View.VISIBLE
            // With no ShopFunction the adapter receives false for isShowQuestionInsert.
            recycler.adapter = CustomerServiceAdapter(shopFunction?.isShowQuestionInsert ?: false, customerServices)
            recycler.layoutManager = LinearLayoutManager(view.context)
            recycler.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
            emptyView.visibility = View.GONE
        }
    }

    companion object {
        const val ARGS_CUSTOMER_SERVICE = "com.torlanix.shopintroduction.customer"
        const val ARGS_SHOP_FUNCTION = "com.torlanix.shopintroduction.shopfunction"
    }

}
