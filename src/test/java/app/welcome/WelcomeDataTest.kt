/*
 * Builds MainActivity through FromTheStart.main and checks what the start stored: the CMS flag,
 * the language set and the currency rates. The first test then waits until the home fragment's
 * children include ShopHomePageFragmentV4. The second stores a member id before the start and
 * checks that the member ends logged out.
 */
package app.welcome

import android.content.Context
import android.preference.PreferenceManager
import app.config.CmsConfig
import com.torlanix.FromTheStart
import com.torlanix.R
import com.torlanix.cms.ShopHomePageFragmentV4
import com.torlanix.shopapp.ShopMainFragmentV2
import locale.CurrencySetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import u1.FeatureFlags2

/** What the welcome load's tasks keep from the stand-in's answers, and how MainActivity opens with it. */
@RunWith(RobolectricTestRunner::class)
class WelcomeDataTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    @Test
    fun theShopsAnswersAreKeptAndItsCmsStateTurnsTheCmsHomeOn() {
        val main = FromTheStart.main()

        val cms = main.getSharedPreferences("com.torlanix.cms.preference", Context.MODE_PRIVATE)
        // cms.all returns the stored value with its type, so only a Boolean true passes, not the
        // string "true".
        assertEquals(true, cms.all["com.torlanix.shopapp.cms.hascms"])
        assertTrue(CmsConfig.getInstance().isCmsEnabled)
        val locale = main.getSharedPreferences("com.torlanix.locale.currency", Context.MODE_PRIVATE)
        assertEquals(setOf("zh-TW", "en-US"), locale.getStringSet("com.torlanix.locale.languages", null))
        // CurrencySetting reads the rates back from storage: TWD at 1.0 and USD at 0.031.
        assertEquals(mapOf("TWD" to 1.0, "USD" to 0.031), CurrencySetting(main).currencyRateMap)
        val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
        FromTheStart.settle { home.childFragmentManager.fragments.any { it is ShopHomePageFragmentV4 } }
        // The condition is asserted again, so the test fails if settle returned without the CMS
        // home having appeared.
        assertTrue(home.childFragmentManager.fragments.any { it is ShopHomePageFragmentV4 })
    }

    @Test
    fun aMemberTheShopNoLongerHoldsLoggedInIsLoggedOut() {
        // commit() stores the id synchronously before the start runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putLong("com.login.member.member.id", 5L).commit()

        FromTheStart.main()

        assertEquals(false, FeatureFlags2.isLoggedIn())
    }
}
