/*
 * Calls BrivaNorV2ViewModel.setCardDataAndMapToCrm against a StandInServer and checks the card
 * list the flow emits and what the view model's dataSaver keeps. @Before sets shop.server.host to
 * that server's port, initialises the API clients and seeds a VIP member's data. @After stops the
 * server and restores the property. The crm helper writes the CRM switch to shared preferences
 * before each call, so each test picks the branch it checks.
 */
package app.brivanor.state

import android.app.Application
import app.api2.ApiClientInitializer
import app.event.AppContextHolder
import app.member.store.MemberPreferences
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import config.AppConfig
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.AppSettings
import standin.StandInServer

/**
 * The member zone's card data path: the display link is kept, then the present statuses, then the
 * CRM member card when the shop has CRM; a failed call ends it with its display code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetCardDataAndMapToCrmTest {
    private val server = StandInServer().start(0)
    private val hostBefore: String? = System.getProperty("shop.server.host")
    private lateinit var viewModel: BrivaNorV2ViewModel

    @Before
    fun pointTheClientsAtTheStandIn() {
        System.setProperty("shop.server.host", "localhost:" + server.port())
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder(app)
        ApiClientInitializer.initApiClients(AppSettings, app)
        viewModel = BrivaNorV2ViewModel(MemberPreferences(app))
        // The member data (a VIP member's) comes first, as the view model's load has it.
        viewModel.brivaNorDataHolder.vipMemberDataRoot =
            AppConfig.gson.fromJson("""{"Data": {"VipMember": {"StatusTypeDef": "Vip"}}}""", VipMemberDataRoot::class.java)
    }

    @After
    fun stopTheStandIn() {
        server.stop()
        if (hostBefore != null) System.setProperty("shop.server.host", hostBefore) else System.clearProperty("shop.server.host")
    }

    /**
     * commit() stores the switch synchronously before the view model reads it; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private fun crm(enabled: Boolean) = RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0).edit()
        .putBoolean("com.torlanix.shopapp.iscrmenabled", enabled).commit()

    /**
     * Reads the dataSaver's JSON under the member-zone key ending in part; null means nothing was
     * saved under it.
     */
    private fun saved(part: String) = viewModel.dataSaver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.$part")

    @Test
    fun theCardIsTheShopsCrmCardsWithCrmAndEmptyWithout() {
        crm(true)
        // single() collects the flow and requires exactly one emission, so a flow that emits none
        // or twice fails here.
        val card = runBlocking { viewModel.setCardDataAndMapToCrm(VipMemberDisplayLink()).single() }
        assertEquals(listOf("Silver card", "Gold card", "Diamond card"), card.Data.MemberCardList.map { it.Name })
        // The link and all three present statuses must each be saved; the key is the assertion
        // message, so a failure names the missing one.
        listOf("vipmemberdisplaylink", "nonvipopencardpresentstatus", "opencardpresentstatus", "birthdaypresentstatus")
            .forEach { assertTrue(it, saved(it) != null) }

        // With CRM off on the same view model, the card list comes back empty instead of the
        // server's three cards.
        crm(false)
        assertEquals(0, runBlocking { viewModel.setCardDataAndMapToCrm(VipMemberDisplayLink()).single() }.Data.MemberCardList.size)
    }

    @Test
    fun aFailedCallEndsWithItsDisplayCodeAndTheLinkStaysKept() {
        crm(true)
        // Stopping the server makes the calls fail; runCatching keeps the exception that single()
        // rethrows.
        server.stop()
        val failure = runCatching { runBlocking { viewModel.setCardDataAndMapToCrm(VipMemberDisplayLink()).single() } }
        // A VIP member's present status calls (open card 005, birthday 006) run, and fail, before the card's.
        assertTrue((failure.exceptionOrNull() as DisplayCodeException).displayCode in listOf("ApiServer005", "ApiServer006"))
        // The link is still saved although the call chain failed.
        assertTrue(saved("vipmemberdisplaylink") != null)
    }
}
