package com.torlanix.px.selectstore

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.event.LayoutIds
import app.event.ViewIds
import app.fragment.BaseFragment
import com.google.android.material.tabs.TabLayout
import app.shipping.type.ShippingType
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment

/**
 * The retail-store selection screen: a toolbar, a tab row of the route's shipping types (store
 * delivery's address, store pickup's list) and the content frame, which starts on the route's tab; the store map and the history screen open on top of it. The hosted screens switch the back button, the options menu and the tab row through
 * the setters here. Back goes to the shown screen first.
 */
class SelectRetailStoreActivity : NyActionBarActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var tabs: TabLayout
    private var menuVisible = true
    private val tabTypes: List<String> by lazy {
        intent.getStringArrayListExtra("$ARGS.selectRetailStoreTypes")
            ?: SelectRetailStoreFragment.getDefaultSelectRetailStorePageTabTypes()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_select_retail_store)
        toolbar = findViewById(ViewIds.toolbar)
        tabs = findViewById(ViewIds.select_retail_store_tabs)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        if (savedInstanceState == null) {
            showTab(intent.getIntExtra("$ARGS.tabPosition", 0))
        }
        updateTabs()
    }

    private fun showTab(position: Int) {
        val fragment = if (tabTypes.getOrNull(position) == ShippingType.RetailStoreDelivery.name) {
            RetailStoreAddressSelectFragment()
        } else {
            RetailStorePickupListFragment()
        }
        supportFragmentManager.beginTransaction().replace(ViewIds.content_frame, fragment).commitNow()
    }

    /** Shows or hides the toolbar's back button. */
    fun setBackButtonVisible(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    /** Redraws the toolbar's menu and title after a hosted screen changed them. */
    fun refreshToolbar() {
        invalidateOptionsMenu()
    }

    /** Whether the toolbar shows its menu items; applied on the next [refreshMenu]. */
    fun setMenuVisible(visible: Boolean) {
        menuVisible = visible
    }

    fun refreshMenu() {
        invalidateOptionsMenu()
    }

    /** A screen opened on top of the tabs ([isSubPage] true) gets the back button and no tab row. */
    fun updateActionBar(isSubPage: Boolean) {
        setBackButtonVisible(isSubPage)
        setTabVisible(!isSubPage)
    }

    fun setTabVisible(visible: Boolean) {
        tabs.isVisible = visible
    }

    /** Fills the tab row with the route's shipping types, the shown one selected; a tab opens its screen. */
    fun updateTabs() {
        tabs.clearOnTabSelectedListeners()
        tabs.removeAllTabs()
        val delivery = supportFragmentManager.findFragmentById(ViewIds.content_frame) is RetailStoreAddressSelectFragment
        for (type in tabTypes) {
            val isDelivery = type == ShippingType.RetailStoreDelivery.name
            val text = if (isDelivery) RetailStoreAddressSelectFragment.deliveryTabTitleRes else RetailStorePickupListFragment.tabTextPickup
            tabs.addTab(tabs.newTab().setText(text), isDelivery == delivery)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = menuVisible
        }
        return super.onPrepareOptionsMenu(menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val shown = supportFragmentManager.findFragmentById(ViewIds.content_frame)
        if (shown is BaseFragment && shown.handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    private companion object {
        const val ARGS = "com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider"
    }
}
