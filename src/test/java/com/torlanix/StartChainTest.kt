package com.torlanix

import android.app.Activity
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import standin.StandInServer

/** The program start as the manifest joins it: NyApp, the welcome page, then the home shell. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    companion object {
        private val standIn = FromTheStart

        /** Runs before NyApp starts for the first test, so the hosts point at the stand-in. */
        @JvmStatic
        @BeforeClass
        fun startTheStandIn() {
            standIn.pointTheHostsAtTheStandIn()
        }
    }

    private fun handOver(welcome: Activity, orOffline: Boolean = true): Intent? {
        var next: Intent? = null
        settle {
            next = shadowOf(welcome).nextStartedActivity
            next != null || orOffline && welcome.findViewById<View>(R.id.offline_view) != null
        }
        return next
    }

    @Test
    fun welcomeHandsOverToTheHomeShellWithTheShopsTopAndBottomBars() {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        val next = handOver(welcome)
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val bottomNavigation = main.findViewById<View>(R.id.bottom_navigation_view)
        settle { texts(bottomNavigation).contains("Member") }
        assertTrue(texts(bottomNavigation).containsAll(listOf("Home", "Search", "Cart", "Member")))
        assertNotNull(main.supportFragmentManager.findFragmentById(R.id.content_frame))
        val topBar = main.findViewById<View>(R.id.activity_main_toolbar)
        assertTrue(texts(topBar).contains("Cart"))
    }

    @Test
    fun withTheServerDownTheOfflinePageShowsAndReconnectGoesOnOnceItIsBack() {
        standIn.server.stop()
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        assertEquals(null, handOver(welcome))
        assertNotNull(welcome.findViewById(R.id.offline_view))

        standIn.server = StandInServer().start(standIn.port)
        welcome.findViewById<View>(R.id.welcome_reconnect).performClick()
        assertEquals(MainActivity::class.java.name, handOver(welcome, orOffline = false)?.component?.className)
    }
}
