/*
 * Starts the app from outside intents: system resolves an intent through the manifest and opens
 * that activity. startChain follows from there through WelcomePageActivity and MainActivity to the
 * screen MainActivity starts next. The tests use an https link, a launcher intent carrying push
 * extras and a custom-scheme link opened directly. The two coupon tests read coupon_id from the
 * single fragment of the final screen.
 */
package app.welcome

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.next
import com.torlanix.FromTheStart.open
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Links from outside start the app as the system starts it and open their screen. */
@RunWith(RobolectricTestRunner::class)
class LinksTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The activity the manifest gives [intent] to, started with it. */
    private fun system(intent: Intent): Activity {
        // !! requires the manifest to have an activity for the intent; setClassName then makes the
        // intent explicit, so open starts exactly that activity.
        val found = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return open(intent.setClassName(found.packageName, found.name))
    }

    /** Through the welcome page and MainActivity to the screen the link opens. */
    private fun startChain(intent: Intent): FragmentActivity {
        val welcome = system(intent)
        assertEquals(WelcomePageActivity::class.java, welcome.javaClass)
        // The welcome page's next gets a larger second argument than MainActivity's, which uses
        // the default.
        val main = open(next(welcome, 30_000)!!)
        assertEquals(MainActivity::class.java, main.javaClass)
        return open(next(main)!!) as FragmentActivity
    }

    /**
     * single() requires exactly one fragment; a missing coupon_id would read as 0L.
     */
    private fun couponIdShown(screen: FragmentActivity): Long =
        screen.supportFragmentManager.fragments.single().requireArguments().getLong("coupon_id")

    @Test
    fun shopLinkOpensTheECouponsProducts() {
        val screen = startChain(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/ecoupon/detail/31")))
        assertEquals(CouponProductActivity::class.java, screen.javaClass)
        assertEquals(31L, couponIdShown(screen))
    }

    @Test
    fun pushMessageOpensWhatItTargets() {
        // The launcher intent is marked as started from a push and carries the message JSON;
        // TargetType GiftECoupon with CustomField1 12 leads to CouponDetailActivity for coupon 12.
        val push = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("com.torlanix.welcomepageactivity.fromwhere", "FromGcm")
            .putExtra("com.torlanix.gcm.notify.message", """{"TargetType":"GiftECoupon","CustomField1":"12"}""")
        val screen = startChain(push)
        assertEquals(CouponDetailActivity::class.java, screen.javaClass)
        assertEquals(12L, couponIdShown(screen))
    }

    @Test
    fun schemeLinkOpensItsScreenWithItsArgument() {
        val key = "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("torlanix.new.promotion://")).putExtra(key, 8)
        // Opened through system alone, without the welcome chain; the int extra of 8 under key is
        // read back from the started activity's intent.
        val screen = system(link)
        assertEquals(PromoteActivity::class.java, screen.javaClass)
        assertEquals(8, screen.intent.getIntExtra(key, 0))
    }
}
