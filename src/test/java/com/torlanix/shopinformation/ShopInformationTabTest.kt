package com.torlanix.shopinformation

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.api2.ApiClientInitializer
import app.event.AppContextHolder
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.AppSettings
import standin.StandInServer

/** The shop information page shows its three tabs from the shop's information. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopInformationTabTest {
    private val server = StandInServer().start(0)

    @Before
    fun pointTheClientsAtTheStandIn() {
        System.setProperty("shop.server.host", "localhost:" + server.port())
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder(app)
        ApiClientInitializer.initApiClients(AppSettings, app)
    }

    @After
    fun stopTheStandIn() {
        server.stop()
        System.clearProperty("shop.server.host")
    }

    @Test
    fun showsTheIntroductionShoppingNoticeAndCustomerServiceTabs() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContentFragmentHolderActivity::class.java)
            .putExtras(ContentRedirectActivityArgs(ShopInformationTabFragment::class.java.name, Bundle()).toBundle())
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<ShopInformationTabFragment>().single()
        val end = System.currentTimeMillis() + 30_000
        while (page.viewPager.adapter == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(3, page.viewPager.adapter!!.count)
    }
}
