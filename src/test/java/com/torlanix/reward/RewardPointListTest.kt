package com.torlanix.reward

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.api2.ApiClientInitializer
import app.event.AppContextHolder
import app.resources.DrawableIds
import app.fragment.ImageLoader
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

/** The reward point page lists the shop's point activities. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardPointListTest {
    private val server = StandInServer().start(0)

    @Before
    fun pointTheClientsAtTheStandIn() {
        System.setProperty("shop.server.host", "localhost:" + server.port())
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder(app)
        ApiClientInitializer.initApiClients(AppSettings, app)
        ImageLoader.instance = ImageLoader(app, DrawableIds.bg_default) // as NyApp sets it up
    }

    @After
    fun stopTheStandIn() {
        server.stop()
        System.clearProperty("shop.server.host")
    }

    @Test
    fun listsThePointActivities() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContentFragmentHolderActivity::class.java)
            .putExtras(ContentRedirectActivityArgs(RewardPointListFragment::class.java.name, android.os.Bundle()).toBundle())
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<RewardPointListFragment>().single()
            .requireView().findViewById<RecyclerView>(app.event.ViewIds.recycler_view)
        val end = System.currentTimeMillis() + 30_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, list.adapter!!.itemCount)
    }
}
