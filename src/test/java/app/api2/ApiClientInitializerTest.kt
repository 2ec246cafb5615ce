/*
 * Builds the app's REST and GraphQL clients against a new local server and checks one call of each
 * kind. In each check, the shop's own id gets real data and the next id gets a different answer.
 * The server's host is passed through the shop.server.host system property, which is put back
 * after each test.
 */
package app.api2

import android.app.Application
import app.api.QueryCdnCoroutine
import app.api.WebApiClient
import app.event.AppContextHolder
import com.torlanix.graphql.api.AppEnableStatusQuery
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.AppSettings
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientInitializerTest {
    /**
     * Port 0 lets the system choose a free port, and port() reports the one chosen. JUnit creates
     * a new instance for each test, so each test gets its own server.
     */
    private val server = StandInServer().start(0)
    /** The host setting before this test (the program start's stand-in keeps it for the tests after). */
    private val hostBefore: String? = System.getProperty("shop.server.host")

    @Before
    fun buildTheClientsAgainstTheStandIn() {
        // The host is set before the clients are built, so that they are built against this
        // server.
        System.setProperty("shop.server.host", "localhost:" + server.port())
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder(app)
        ApiClientInitializer.initApiClients(AppSettings, app)
    }

    @After
    fun stopTheStandIn() {
        server.stop()
        // The earlier host is restored, or the property is cleared if there was none, so later
        // test classes keep their own setting.
        if (hostBefore != null) System.setProperty("shop.server.host", hostBefore) else System.clearProperty("shop.server.host")
    }

    @Test
    fun restCallReadsTheShopsPayAndShippingTexts() = runBlocking {
        val reply = WebApiClient.getShopPayShippingTypeDisplaySettingList(AppSettings.getShopId(), "1")

        assertEquals("API0001", reply.returnCode)
        assertEquals("ATM transfer", reply.data.shopPayTypeDisplaySettingDetailList[1].displayText[0])
        // Shop id plus one is a shop this server does not know, and it answers with API0002.
        assertEquals("API0002", WebApiClient.getShopPayShippingTypeDisplaySettingList(AppSettings.getShopId() + 1, "1").returnCode)
    }

    @Test
    fun graphQlQueryReadsWhetherTheShopIsEnabled() = runBlocking {
        val shop = QueryCdnCoroutine(AppEnableStatusQuery(AppSettings.getShopId(), "Android"))
        val otherShop = QueryCdnCoroutine(AppEnableStatusQuery(AppSettings.getShopId() + 1, "Android"))

        assertEquals(true, shop.data?.appState?.appEnableStatus?.isEnable)
        // The other shop reads as disabled, which shows that the answer depends on the shop id
        // sent.
        assertEquals(false, otherShop.data?.appState?.appEnableStatus?.isEnable)
    }
}
