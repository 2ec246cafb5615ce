/*
 * Drives the member zone and customer service screens and checks where they lead in three ways:
 * the URL each web page loaded, the page's HTML fetched with the login's cookies through
 * MemberBooksTest.fetch, and the questions the server's shop keeps for member 1001. Contact taps
 * are checked by the intent each one starts, read off the Robolectric shadow of the screen.
 */
package com.torlanix.web

import android.content.Intent
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.cms.CmsHomeTest.Companion.tap
import com.torlanix.module.login.LoginTest
import com.torlanix.web.MemberBooksTest.Companion.fetch
import com.torlanix.web.MemberBooksTest.Companion.loaded
import com.torlanix.web.MemberBooksTest.Companion.page
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Asking the shop, logged in as the first seed member: the member zone's question row opens the
 * ask page, whose question then shows on the page the shop Q&A row opens; the customer service tab
 * (the account deletion row opens it) lists the shop's contacts, each tap doing what its kind
 * does, and its send-message row opens the ask page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class QuestionTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /**
     * Read when JUnit makes the instance for a test, which is after the class setup has run.
     */
    private val host = "https://localhost:${standIn.port}"

    /**
     * Read from the server's records rather than from a page, so the counts show what was stored.
     */
    private fun questions() = standIn.server.shop().member("questions:1001").getAsJsonArray("list")
        .map { it.asJsonObject["question"].asString }

    @Test
    fun aQuestionAskedFromTheMemberZoneShowsOnTheShopQAPage() {
        val zone = LoginTest.memberZone()
        val ask = page(zone, "Brivanor question")
        assertTrue(ask is QuestionInsertFragment)
        val askUrl = loaded(ask)!!
        assertEquals("$host/V2/Question/QuestionInsert?shopId=0&tab=0", askUrl)
        assertTrue(fetch(askUrl).contains("<textarea name=\"question\">"))

        val empty = fetch(askUrl, "question=")
        assertTrue(empty, empty.contains("Please enter your question.") && empty.contains("<textarea"))
        // Still two after the empty post, so the rejected question was not stored.
        assertEquals(2, questions().size)
        // Form-encoded, + is a space and %3F a question mark, which gives the stored text checked
        // below.
        val sent = fetch(askUrl, "question=Do+you+ship+to+Kinmen%3F")
        assertTrue(sent, sent.contains("Do you ship to Kinmen? Not answered yet."))
        assertEquals("Do you ship to Kinmen?", questions().last())

        val list = page(zone, "Brivanor shop qa")
        assertTrue(list is QuestionFragment)
        assertEquals("$host/V2/Question/QuestionList?shopId=0", loaded(list))
        assertTrue(shows(list.requireActivity().window.decorView, "Actionbar title question"))
        val shown = fetch(loaded(list)!!)
        assertTrue(shown, shown.contains("When will my order ship?") && shown.contains("Do you ship to Kinmen?"))
    }

    @Test
    fun theCustomerServiceTabDialsTheNumberMailsTheAddressAndItsSendMessageRowOpensTheAskPage() {
        val zone = LoginTest.memberZone()
        LoginTest.zoneRow(zone, "User account deletion entry description").performClick()
        val info = standIn.open(standIn.next(zone)!!) as FragmentActivity
        val root = info.window.decorView
        // Waits for both the number and the send-message row, so the contacts are in place before
        // the taps.
        settle { shows(root, "02-2700-0000", "Shop customer send message") }
        assertTrue(shows(root, "Shop customer phone", "02-2700-0000", "Shop customer phone ext123", "Mon-Fri 09:00-18:00",
            "Shop customer other", "E-mail", "Replies within one working day"))

        tap(root, "02-2700-0000")
        // nextStartedActivity takes the oldest started intent off the queue, so each check sees
        // only the tap just before it. ACTION_DIAL opens the dialer with the number rather than
        // placing a call.
        shadowOf(info).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL to "tel:02-2700-0000", it.action to it.dataString) }
        tap(root, "E-mail")
        // schemeSpecificPart drops the URI's scheme, so only the address is compared.
        shadowOf(info).nextStartedActivity.let { assertEquals(Intent.ACTION_SENDTO to "service@example.com", it.action to it.data!!.schemeSpecificPart) }

        tap(root, "Shop customer send message")
        val ask = standIn.open(standIn.next(info)!!) as FragmentActivity
        val page = ask.supportFragmentManager.fragments.filterIsInstance<QuestionInsertFragment>().single()
        // The fragment exists before its web view has loaded, so the test waits for the URL.
        settle { loaded(page) != null }
        // Same ask page and URL as the zone's question row.
        assertEquals("$host/V2/Question/QuestionInsert?shopId=0&tab=0", loaded(page))
    }
}
