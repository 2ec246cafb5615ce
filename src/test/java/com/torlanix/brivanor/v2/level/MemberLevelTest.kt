/*
 * Opens MemberLevelFragment in two ways and reads its views. The first way is through a CRM
 * member's zone. The second is directly in ContentFragmentHolderActivity, using a built tier and
 * the shop's seeded card data. levelPage builds the same two-parcelable bundle the card's help
 * icon passes and wraps it in router args. tier builds a tier from a level and a trades sum. pages
 * flattens every upgrade page of the view pager into text lines, so one assertion covers each
 * higher level's title, renew rule, condition amounts and bar percentages.
 */
package com.torlanix.brivanor.v2.level

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import app.dalmeren.BrivaNorData
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.FromTheStart
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.brivanor.BrivanorMemberRightFragment
import com.torlanix.brivanor.v2.BrivaNorFragmentV2Test
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.module.login.LoginTest
import config.AppConfig
import memberstate.MemberZoneAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * The member level page, reached from the member zone of a CRM member: the member's card, and a
 * page per higher level with the conditions that count towards it; the member's benefits page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class MemberLevelTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /** Each upgrade page: its title, then each condition as "title amounts progress%". */
    private fun pages(page: MemberLevelFragment): List<List<String>> = (0 until page.viewPager.childCount).map { i ->
        val upgrade = page.viewPager.getChildAt(i) as MemberLevelUpgradeView
        // Each page's list starts with its title, followed by its renew rule text.
        listOf(page.pagerAdapter.getPageTitle(i).toString(), upgrade.renewRuleText.text.toString()) +
            (0 until upgrade.rateLayout.childCount).map { c ->
                val condition = upgrade.rateLayout.getChildAt(c) as widget.UpgradeConditionView
                // A condition's first two texts are its title and its amounts, and child 1 is its
                // bar. For example, NT$3,200 of NT$5,000 shows as 64%.
                val texts = standIn.texts(condition)
                "${texts[0]} ${texts[1]} ${(condition.getChildAt(1) as ProgressBar).progress}%"
            }
    }

    /** The level page opened on [tier] with the shop's cards, as the card's help icon opens it. */
    private fun levelPage(tier: CrmMemberTier): MemberLevelFragment {
        val cards = AppConfig.gson.fromJson(
            standIn.server.shop().seed("memberZone.crmShopMemberCard"), CrmShopMemberCardData::class.java,
        )
        // The keys are the two parcelables' class names. Both the tier and the cards must be
        // present for the page to build.
        val args = Bundle().apply {
            putParcelable("CrmMemberTier", tier)
            putParcelable("CrmShopMemberCardData", cards)
        }
        // ContentRedirectActivityArgs names the fragment class to host and passes args to it, so
        // the holder activity shows MemberLevelFragment without going through the zone.
        val intent = Intent(RuntimeEnvironment.getApplication(), ContentFragmentHolderActivity::class.java)
            .putExtras(ContentRedirectActivityArgs(MemberLevelFragment::class.java.name, args).toBundle())
        val screen = standIn.open(intent) as FragmentActivity
        // single() fails if the holder attached no MemberLevelFragment, or more than one.
        return screen.supportFragmentManager.fragments.filterIsInstance<MemberLevelFragment>().single()
    }

    /**
     * tradesSum becomes the summary's amount, which the pages show as the trades sum; for example,
     * 25_000 shows as NT$25,000.
     */
    private fun tier(level: Int, tradesSum: Int) =
        CrmMemberTier(MemberCardLevel = level, DailySummary = CrmMemberTier.TierSummary(BigDecimal(tradesSum)))

    @Test
    fun aCrmMembersZoneOpensTheLevelPageWithTheNextLevelsConditionsAndTheBenefits() {
        // This member's seed makes them a CRM member, so their card shows a tier and expiry
        // instead of the non-CRM card name.
        val zone = LoginTest.memberZone("0912000002", "second-pass")
        val list = BrivaNorFragmentV2Test.zoneList(zone)
        // The CRM card (its picture still loading): the member's tier, its end and the member's points.
        assertEquals(listOf("Second Member", "Silver card", "Brivanor membercard expiration 2027/06/30", "350"), standIn.texts(list).filter { it != "Loading…" }.take(4))

        // Non-shortcut items map to null rather than being dropped, so indexOf returns the true
        // adapter position.
        @Suppress("UNCHECKED_CAST")
        val rows = (list.adapter as MemberZoneAdapter<Any>).items.map { (it as? BrivaNorData)?.itemType }
        // The level description row opens MemberLevelFragment in the zone itself, not in a new
        // activity.
        list.findViewHolderForAdapterPosition(rows.indexOf(BrivaNorData.BrivaNorItemType.LevelDescription))!!.itemView.performClick()
        // The condition never holds, so this just gives the page time to load and lay out its
        // pager.
        standIn.settle(3_000) { false }
        val page = zone.supportFragmentManager.fragments.filterIsInstance<MemberLevelFragment>().single()
        assertEquals("Silver card", page.cardNameText.text.toString())
        // NT$3,200 is the member's trades sum, the same amount the Gold and Diamond conditions
        // measure against.
        assertEquals("NT$3,200", page.tradesText.text.toString())
        assertEquals("Member level renew rule 2027/06/30 NT$3,000", page.renewRuleText.text.toString())
        // Gold, the next level, counts its tier-by-tier and direct conditions; Diamond only its direct one.
        assertEquals(
            listOf(
                listOf("Gold card", "Member level renew condition trades sum NT$5,000",
                    "Member level condition trades sum NT$3,200 / NT$5,000 64%",
                    "Member level condition oneday trades sum NT$0 / NT$2,000 0%"),
                listOf("Diamond card", "Member level permanent",
                    "Member level condition trades sum NT$3,200 / NT$20,000 16%"),
            ),
            pages(page),
        )

        // The card's description opens in the description page.
        page.detailText.performClick()
        // The description opens through the router, so "key" holds the target fragment's class
        // name.
        assertEquals(MemberLevelDescriptionFragment::class.java.name, standIn.next(zone)!!.getStringExtra("key"))

        // Popping the level page brings the zone back. The list is fetched again because the
        // zone's view may have been rebuilt.
        zone.supportFragmentManager.popBackStackImmediate()
        val back = BrivaNorFragmentV2Test.zoneList(zone)
        // Positions from rows are reused, which holds only if the zone lists its items in the same
        // order after coming back.
        back.findViewHolderForAdapterPosition(rows.indexOf(BrivaNorData.BrivaNorItemType.MemberRight))!!.itemView.performClick()
        standIn.settle(3_000) { false }
        val rights = zone.supportFragmentManager.fragments.filterIsInstance<BrivanorMemberRightFragment>().single()
        assertEquals("Double points on every order", rights.benefitText.text.toString())
    }

    @Test
    fun aTierPastAConditionsAmountShowsItsBarFull() {
        // 25,000 is past both 5,000 and 20,000, yet the bars read 100% rather than 500% and 125%,
        // so the progress is capped.
        assertEquals(
            listOf(
                listOf("Gold card", "Member level renew condition trades sum NT$5,000",
                    "Member level condition trades sum NT$25,000 / NT$5,000 100%",
                    "Member level condition oneday trades sum NT$0 / NT$2,000 0%"),
                listOf("Diamond card", "Member level permanent",
                    "Member level condition trades sum NT$25,000 / NT$20,000 100%"),
            ),
            pages(levelPage(tier(1, 25_000))),
        )
    }

    @Test
    fun theHighestLevelShowsNoUpgradePagesAndAPermanentCardNoExpiry() {
        // Level 3 is the highest card in the seed, so the pager is hidden and the highest-level
        // layout shows.
        val page = levelPage(tier(3, 12_000))
        assertEquals(View.VISIBLE, page.highestLayout.visibility)
        assertEquals(View.GONE, page.viewPager.visibility)
        // A permanent card shows the permanent text in place of an expiry date.
        assertEquals("Member level expirydate Member level permanent", page.expirationText.text.toString())
        assertEquals("Member level permanent", page.renewRuleText.text.toString())
    }

    @Test
    fun aTierOfNoCardOfTheShopShowsTheEmptyView() {
        // No seeded card has level 7, so the page hides its scroll content and shows the empty
        // view.
        val page = levelPage(tier(7, 0))
        assertEquals(View.VISIBLE, page.upgradeEmptyView.visibility)
        assertEquals(View.GONE, page.scrollView.visibility)
    }
}
