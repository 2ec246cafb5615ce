/*
 * Exercises the invite-code page a logged-in member reaches from the member zone, under
 * Robolectric, against the server FromTheStart sets up once for the class. `invitePage` logs in
 * through LoginTest, taps the zone's invite row and waits for the fragment's loading flag to
 * clear. `opens` taps a button, opens the screen it started and checks which fragment that screen
 * holds. The first test covers copying, sharing, the detail and both record tabs; the second
 * covers a member who has no code.
 */
package com.torlanix.invitecode

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.invitecode.InviteCodeRecordViewHolder
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torlanix.FromTheStart
import com.torlanix.R
import com.torlanix.invitecode.detail.InviteCodeDetailFragment
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.module.login.LoginTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The invite-code page as the member zone's invite row opens it: the logged-in member's own code
 * and share link, the promotion's detail and the member's invitees by state.
 */
@RunWith(RobolectricTestRunner::class)
class InviteCodeTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /** The invite page the member zone's invite row opens once [account] has logged in. */
    private fun invitePage(account: String, password: String): FragmentActivity {
        // The account and password given must belong to a member the server knows, and the zone
        // screen comes back already logged in.
        val zone = LoginTest.memberZone(account, password)
        // Finds the invite row by its localized title instead of an id.
        LoginTest.zoneRow(zone, zone.getString(R.string.invite_code_member_zone_entrance_title)).performClick()
        val page = standIn.open(standIn.next(zone)!!) as FragmentActivity
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<InviteCodeFragment>().single()
        // Keeps waiting while progressTrigger is null or true, so it passes only once loading has
        // been reported as finished.
        standIn.settle { fragment.viewModel.progressTrigger.value == false }
        return page
    }

    /**
     * A typed findViewById; it is used for buttons too, since Button extends TextView.
     */
    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id)

    /** What [page] opens next, once its fragment of type [T] is there. */
    private inline fun <reified T> FragmentActivity.opens(id: Int): FragmentActivity {
        // `reified` lets `is T` check the fragment's runtime class. single() throws if the opened
        // screen holds no fragment or more than one.
        findViewById<View>(id).performClick()
        return (standIn.open(standIn.next(this)!!) as FragmentActivity)
            .also { assertTrue(it.supportFragmentManager.fragments.single() is T) }
    }

    @Test
    fun theMemberZoneOpensTheMembersInviteCodeToCopyAndShareWithItsDetailAndRecords() {
        // Member 0912000001 is the one whose code is INV1001.
        val page = invitePage("0912000001", "first-pass")
        assertEquals("INV1001", page.text(R.id.invite_code_block_code_text).text.toString())
        assertTrue(standIn.texts(page.window.decorView).containsAll(listOf("Share your invite code with a friend.", "A coupon for you and your friend.")))

        page.text(R.id.invite_code_block_copy_button).performClick()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("INV1001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(page.getString(R.string.toast_copy_success), ShadowToast.getTextOfLatestToast())

        page.text(R.id.invite_code_invite_button).performClick()
        // The chooser intent is taken off the application's queue of started activities, and the
        // share intent itself is carried inside it as EXTRA_INTENT.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared link is the invite base followed by the member's code.
        assertEquals("https://shop.example/invite/INV1001", share.getStringExtra(Intent.EXTRA_TEXT))

        val detail = page.opens<InviteCodeDetailFragment>(R.id.invite_code_go_to_detail_button)
        standIn.settle { detail.text(R.id.invite_code_detail_title).text.isNotEmpty() }
        assertEquals("Invite a friend", detail.text(R.id.invite_code_detail_title).text.toString())

        // Opened from `page` again, after the detail screen.
        val records = page.opens<InviteCodeRecordFragment>(R.id.invite_code_go_to_history)
        val pager = records.findViewById<ViewPager2>(R.id.invite_code_record_view_pager)
        // ViewPager2's first child is its internal RecyclerView, so a page is the view holder at
        // position currentItem.
        val pages = pager.getChildAt(0) as RecyclerView
        // Returns an empty list while the current page has not been bound yet, which keeps the
        // settle below waiting.
        val rows = { (pages.findViewHolderForAdapterPosition(pager.currentItem) as InviteCodeRecordViewHolder?)?.let { standIn.texts(it.getRecyclerView()) }.orEmpty() }
        standIn.settle { rows().isNotEmpty() }
        // Both the processing count and the complete count are 2, which matches two rows in each
        // tab.
        assertEquals(listOf("2", "2"), listOf(R.id.invite_code_record_summary_processing_number, R.id.invite_code_record_summary_complete_number).map { records.text(it).text.toString() })
        assertEquals(listOf("https://shop.example/invite/record/11", "https://shop.example/invite/record/12"), rows())
        // Selecting tab 1 changes the pager's current item, so `rows` then reads the second page's
        // list.
        records.findViewById<TabLayout>(R.id.invite_code_record_tab).getTabAt(1)!!.select()
        standIn.settle { rows().contains("https://shop.example/invite/record/13") }
        assertEquals(listOf("https://shop.example/invite/record/13", "https://shop.example/invite/record/14"), rows())
    }

    @Test
    fun aMemberWithoutAnInviteCodeSeesTheEmptyPageAndCannotInvite() {
        // Member 0912000003 has no invite code.
        val page = invitePage("0912000003", "third-pass")
        assertEquals(View.GONE, page.findViewById<View>(R.id.invite_code_layout).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.invite_code_empty_layout).visibility)
        // The invite button stays disabled, so there is nothing to share.
        assertEquals(false, page.text(R.id.invite_code_invite_button).isEnabled)
    }
}
