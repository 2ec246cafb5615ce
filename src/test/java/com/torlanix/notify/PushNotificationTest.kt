/*
 * Feeds a push built by FromTheStart's server into PushMessagingService and follows it to the
 * screens it opens, and also checks how NyRouter maps a NotifyMessage's TargetType and
 * CustomField1 to a route. The first test runs against shop 2, chosen through the shop.id system
 * property, which is cleared in finally so later tests see the default shop. It checks the single
 * posted notification and that a tap on it leads through a first activity into MainActivity and on
 * to CouponDetailActivity. It also checks that the Announce tab's inbox lists the push and clears
 * the new-message flag.
 */
package com.torlanix.notify

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import app.customview.BaseNavIconView
import app.event.IdManager
import app.firebase.PushMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.torlanix.FromTheStart
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.data.model.customui.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/** A push from the shop, as Firebase hands it to the app's messaging service, and the Announce tab's inbox. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aPushShowsItsNotificationWhoseTapOpensItsTargetAndTheAnnounceTabListsIt() {
        System.setProperty("shop.id", "2") // the shop with the Announce tab
        try {
            standIn.main()
            val message = JsonObject().apply {
                addProperty("Title", "Gift for you")
                addProperty("Body", "A coupon is waiting")
                addProperty("TargetType", "GiftECoupon")
                addProperty("CustomField1", "501")
            }
            // push takes the install's guid and the message body and returns the key/value data a
            // delivery would carry; each pair becomes a string extra in the RemoteMessage bundle.
            val data = standIn.server.shop("2").push(IdManager().guid, message)
            val service = Robolectric.buildService(PushMessagingService::class.java).get() // attached; its SDK base class needs play-services-cloud-messaging to create
            service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))

            // single fails if the service posted no notification or more than one.
            val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            assertEquals("Gift for you", shown.extras.getString(Notification.EXTRA_TITLE))
            val welcome = standIn.open(shadowOf(shown.contentIntent).savedIntent)
            // The content intent opens an activity whose next start, waited for up to 30,000, is
            // MainActivity, which in turn starts the coupon detail named by the push.
            val home = standIn.open(standIn.next(welcome, 30_000)!!) as MainActivity
            assertEquals(CouponDetailActivity::class.java.name, standIn.next(home)!!.component!!.className)

            standIn.settle { standIn.texts(home.findViewById(R.id.bottom_navigation_view)).contains("News") }
            // Idles the main looper one more second after the News label shows, before the tab
            // container's children are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val tabs = home.findViewById<ViewGroup>(R.id.bottom_navigation_view_item_container)
            (0 until tabs.childCount).map { tabs.getChildAt(it) as BaseNavIconView }
                .first { it.getAction() == NavigationAction.NavToAnnounce }.performClick()
            val inbox = standIn.open(standIn.next(home)!!)
            val rows = { standIn.texts(inbox.findViewById(R.id.notify_message_list)) }
            // Waits for at least three rows but compares only the first two: the pushed message,
            // then Weekend sale.
            standIn.settle { rows().size >= 3 }
            assertEquals(listOf("Gift for you\nA coupon is waiting", "Weekend sale\n10% off everything this weekend"), rows().take(2))
            // The preference defaults to true, so this only passes if opening the inbox stored
            // false.
            assertTrue(app.getSharedPreferences("com.torlanix.notify.message", 0).getBoolean("com.torlanix.notifymessage.has.new.notify.message", true).not())
            inbox.findViewById<ViewGroup>(R.id.notify_message_list).getChildAt(1).performClick()
            assertEquals(CouponProductActivity::class.java.name, standIn.next(inbox)!!.component!!.className)
        } finally {
            System.clearProperty("shop.id")
        }
    }

    @Test
    fun aMessageTargetsTheCouponDetailOrProductsByItsTypeAndNothingElse() {
        // resolve may return null when no route applies, and the safe call then gives null for the
        // route too.
        fun target(type: String?, id: String) =
            NyRouter.resolve(NotifyMessage().apply { TargetType = type; CustomField1 = id }, app)?.route
        // The id with surrounding spaces still resolves, while a non-numeric id, an unmapped type
        // and a null type all give null.
        assertTrue(target("GiftECoupon", " 501 ")!!.endsWith("CouponDetail"))
        assertTrue(target("ECoupon", "502")!!.endsWith("CouponProduct"))
        assertTrue(target("FreeShippingECoupon", "502")!!.endsWith("CouponProduct"))
        assertNull(target("GiftECoupon", "not a number"))
        assertNull(target("Activity", "501"))
        assertNull(target(null, ""))
    }
}
