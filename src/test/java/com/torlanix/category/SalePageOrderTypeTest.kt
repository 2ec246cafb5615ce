/*
 * Checks that a sort is looked up by the server's order name and labelled from the app's strings,
 * in a plain Application so none of the app's startup runs.
 */
package com.torlanix.category

import android.app.Application
import app.R
import app.event.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SalePageOrderTypeTest {

    @Test
    fun sortIsFoundByTheServersOrderNameAndLabelledFromTheAppStrings() {
        val app = RuntimeEnvironment.getApplication()
        // The holder is built before getOrderTypeString so the label can be read from this app's
        // strings.
        AppContextHolder(app)

        val order = SalePageOrderType.getByOrderType("pricehightolow")

        assertEquals(SalePageOrderType.h, order)
        assertEquals(app.getString(R.string.search_order_h), order!!.getOrderTypeString())
        // A label-like name that is not a server order name finds no sort and returns null.
        assertNull(SalePageOrderType.getByOrderType("Cheapest"))
    }
}
