/*
 * Drives the sidebar's share item and its QR badge item through SideBarTest's helpers, against the
 * server that the class-level setup points the app at once before any test runs. The share item
 * must open a chooser wrapping an intent whose text carries a link, and that link's last path
 * segment must be a key in the shop's shortLinks record. The QR item must show a dialog holding
 * the app name and a QR bitmap with a nonzero width.
 */
package com.torlanix.navigationpage

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.torlanix.FromTheStart
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The sidebar's share items: the app's short link in the share sheet, and the QR badge of the shop's address. */
@RunWith(RobolectricTestRunner::class)
class ShareAppTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    @Test
    fun shareAppSharesTheStandInsShortLinkAndTheBadgeShowsTheShopsQrCode() {
        val sidebar = SideBarTest.openSidebar(standIn.main())
        assertEquals("android.intent.action.CHOOSER null", SideBarTest.tap(sidebar, sidebar.getString(R.string.share_app_sidebar_title)))
        val share = SideBarTest.started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link is the first run of non-space characters starting with https in the shared
        // text, so any words around it are ignored.
        val link = Uri.parse(Regex("https://\\S+").find(share.getStringExtra(Intent.EXTRA_TEXT)!!)!!.value)
        val kept = standIn.server.shop().member("shortLinks").get(link.lastPathSegment)
        assertTrue(kept.asString.startsWith("https://"))

        assertEquals("dialog " + sidebar.getString(R.string.action_share_qrcode), SideBarTest.tap(sidebar, sidebar.getString(R.string.sidebar_badges_qrcode)))
        val badge = ShadowDialog.getLatestDialog().window!!
        assertEquals(sidebar.getString(R.string.app_name), badge.findViewById<TextView>(R.id.share_app_shop_name).text.toString())
        assertTrue((badge.findViewById<ImageView>(R.id.share_app_qrcodeview).drawable as BitmapDrawable).bitmap.width > 0)
    }
}
