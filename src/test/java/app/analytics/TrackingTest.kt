/*
 * Points the app at the local shop server once before any test runs, then reads back what that
 * server recorded for this device and compares it field by field. The first test goes through the
 * product page UI. The second calls the event tracker directly and checks only the parameter map
 * it builds.
 */
package app.analytics

import app.event.IdManager
import com.google.gson.JsonObject
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.product.ProductPageTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The custom events reach the stand-in's tracking collector (Track/CollectV2) with their fields:
 * a product page's view, and the encoding of an event's parameters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class TrackingTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /** The install's collected events named [name], each as its fields (evtk<i> -> its value). */
    private fun events(name: String): List<Map<String, String>> {
        // Events are stored on the server per member record, keyed by "guid:" plus this install's
        // guid, so only this device's events are read.
        val device = standIn.server.shop().member("guid:" + IdManager().guid)
        val all = device.getAsJsonArray("trackEvents")?.map { it as JsonObject } ?: emptyList()
        // Each event becomes one map. For each slot from 1 to 20, evtk<i> gives the name and the
        // value is taken from whichever of evtvs, evtvi or evtvd comes first for that slot. Fields
        // that do not start with "evt" are copied as they are. For example, {evtk1: price, evtvd1:
        // 9.5, ts: 7} becomes {price: "9.5", ts: "7"}.
        return all.filter { it["evtn"]?.asString == name }.map { event ->
            (1..20).mapNotNull { i ->
                val key = event["evtk$i"]?.asString ?: return@mapNotNull null
                key to listOf("evtvs", "evtvi", "evtvd").firstNotNullOf { event["$it$i"]?.asString }
            }.toMap() + event.entrySet().filter { !it.key.startsWith("evt") }.associate { it.key to it.value.asString }
        }
    }

    @Test
    fun openingAProductPageSendsItsViewWithTheItemToTheCollector() {
        ProductPageTest.openFromHome("Linen shirt")
        // settle is given the condition that a view_item for item 101 has been recorded. The last
        // such event is the one read, so earlier views of the same item do not matter.
        settle { events("view_item").any { it["item_id"] == "101" } }
        val view = events("view_item").last { it["item_id"] == "101" }
        assertEquals("Linen shirt", view["item_name"])
        assertEquals("980.0", view["price"])
        assertEquals(settings.AppSettings.getShopId().toString(), view["shopId"])
        // event_id and ts are only checked for being present and positive, since their values
        // differ from run to run.
        assertTrue(view.toString(), view["event_id"]!!.isNotEmpty() && view["ts"]!!.toLong() > 0)
    }

    @Test
    fun anEventsParametersGoUnderNumberedKeysByTypeAndANullOneTakesNoSlot() {
        val hub = AnalyticsTracker.eventTracker!!
        val payload = hub.EventPayload()
        payload.setEventName("view_item")
        payload.putParam("only", null)
        payload.putParam("price", 9.5)
        val params = payload.buildParams()
        hub.addCustomData(params, hashMapOf("src" to "push"))
        // The null parameter takes no slot, so price becomes evtk1 with its double value under
        // evtvd1. The custom data goes in under its key with a "cbd." prefix.
        assertEquals(mapOf("evtn" to "view_item", "evtk1" to "price", "evtvd1" to "9.5", "cbd.src" to "push"), params)
    }
}
