package brivanor.loyaltypoint

import android.app.Application
import android.os.Looper
import android.view.View
import app.api2.ApiClientInitializer
import app.event.AppContextHolder
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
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

/** The loyalty point screen shows the member's balance and point history from the shop. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberLoyaltyPointTest {
    private val server = StandInServer().start(0)
    /** The host setting before this test (the program start's stand-in keeps it for the tests after). */
    private val hostBefore: String? = System.getProperty("shop.server.host")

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
        if (hostBefore != null) System.setProperty("shop.server.host", hostBefore) else System.clearProperty("shop.server.host")
    }

    @Test
    fun showsTheBalanceAndHistory() {
        val screen = Robolectric.buildActivity(MemberLoyaltyPointActivity::class.java).setup().get()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<MemberLoyaltyPointFragment>().single()
        val view = fragment.viewHolder!!
        val end = System.currentTimeMillis() + 30_000
        while (view.progressBar.visibility != View.GONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("120", view.totalPointText.text.toString())
        assertEquals(View.VISIBLE, view.recordingLayout.visibility)
        // Three history rows and, the page being the whole history, the loading row after them.
        assertEquals(4, view.transactionAdapter.itemCount)
        assertEquals(2, view.validPointAdapter.itemCount)
    }
}
