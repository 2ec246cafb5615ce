/*
 * Runs WelcomePageViewModel2.loadWelcomeData against a StandInServer and reads how the load ended
 * from two LiveData observers. handedOver counts unitLiveData emissions, and state keeps the
 * latest stateLiveData value. load launches the call on the view model's scope and idles the main
 * looper until one of them changes, so the observers added in @Before must be in place first. With
 * the server up, the load stores localize entries and hands over once; with it stopped, it ends in
 * Result.ErrorState and never hands over.
 */
package app.welcome

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.api2.ApiClientInitializer
import app.event.ActivityHolder
import app.config.CmsConfig
import app.event.AppContextHolder
import com.torlanix.cms.CmsContext
import app.state.Result
import di.DynamicLinkParser
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import u1.CensorHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeLoadTest {
    private val server = StandInServer().start(0)
    /** The host setting before this test (the program start's stand-in keeps it for the tests after). */
    private val hostBefore: String? = System.getProperty("shop.server.host")
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: WelcomePageViewModel2
    /**
     * Written only by the observers; load's loop ends as soon as this or state changes.
     */
    private var handedOver = 0
    private var state: Result? = null

    @Before
    fun buildTheWelcomeViewModelAgainstTheStandIn() {
        System.setProperty("shop.server.host", "localhost:" + server.port())
        // The CMS context and settings, as NyApp sets them up, for the welcome data task.
        AppContextHolder(app).cmsContext = CmsContext()
        CmsConfig.instance = CmsConfig(app, AppSettings.isCmsEnabled)
        ApiClientInitializer.initApiClients(AppSettings, app)
        // Built through WelcomePageViewModelFactory with the application.
        viewModel = WelcomePageViewModelFactory(app).create(WelcomePageViewModel2::class.java)
        // observeForever needs no lifecycle owner, so emissions are counted with no screen active.
        viewModel.unitLiveData.observeForever { handedOver++ }
        viewModel.stateLiveData.observeForever { state = it }
    }

    @After
    fun stopTheStandIn() {
        server.stop()
        if (hostBefore != null) System.setProperty("shop.server.host", hostBefore) else System.clearProperty("shop.server.host")
    }

    private fun load() {
        // A set-up FragmentActivity for the ActivityHolder that loadWelcomeData takes.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the welcome screen starts it: on the view model's scope, with the main looper running.
        val job = viewModel.viewModelScope.launch {
            viewModel.loadWelcomeData(ActivityHolder(screen), CensorHelper(0), DynamicLinkParser(), Intent())
        }
        // Waits at most 60 000 ms of wall time; each pass idles the looper and sleeps 20 ms so
        // work on other threads can progress between idles.
        val end = System.currentTimeMillis() + 60_000
        while (handedOver == 0 && state == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle delivers anything posted after the loop's final check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the welcome load reports", handedOver > 0 || state != null)
        job.cancel() // the deferred app-link lookup (Facebook, over the internet) may still wait
    }

    @Test
    fun welcomeLoadKeepsTheShopsAnswersAndHandsOver() {
        load()

        // state stays null on success, so null here means no error state was posted.
        assertEquals(null, state)
        assertEquals(1, handedOver)
        val welcome = app.getSharedPreferences("com.torlanix.welcome", Context.MODE_PRIVATE)
        // Any key containing "localize" passes; the exact key is not pinned.
        assertEquals(true, welcome.all.keys.any { it.contains("localize") })
    }

    @Test
    fun welcomeLoadWithTheServerDownEndsInAnErrorState() {
        // Stopping the server before load makes the calls fail.
        server.stop()

        load()

        assertTrue(state is Result.ErrorState)
        assertEquals(0, handedOver)
    }
}
