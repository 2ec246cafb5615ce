package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import action.ActionRunner
import action.FragmentActionRunner
import app.brivanor.state.BrivaNorDataSaver
import com.torlanix.brivanor.BrivanorMemberRightFragment
import com.torlanix.brivanor.BrivanorOtherConsumeFragment
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.level.MemberLevelFragment
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.servicedescription.ServiceDescriptionFragment
import router.AppRouter

/**
 * Opens the member zone's pages: fragment pages in the content frame (see [ActionRunner]), web
 * pages in the browser.
 */
object ActivityLauncher {

    /** The app's system settings page (to grant a permission), answering with [requestCode]. */
    @JvmStatic
    fun launch(activity: android.app.Activity?, requestCode: Int) {
        launcher.ActivityLauncher.openAppSettings(activity!!, requestCode)
    }

    /** The action that opens [fragmentClass] with [bundle] as its arguments. */
    @JvmStatic
    fun createFragmentAction(fragmentClass: Class<out Fragment>, bundle: Bundle): ActionRunner =
        FragmentActionRunner(fragmentClass).also { it.bundle = bundle }

    /** The member's level page: the CRM tier and member card, and the member's name. */
    @JvmStatic
    fun openLevelDescription(
        activity: FragmentActivity?,
        tier: CrmMemberTier?,
        card: CrmShopMemberCardData?,
        memberName: String?,
    ) {
        val bundle = Bundle()
        bundle.putParcelable("CrmMemberTier", tier)
        bundle.putParcelable("CrmShopMemberCardData", card)
        bundle.putString("MemberName", memberName)
        createFragmentAction(MemberLevelFragment::class.java, bundle).run(activity)
    }

    /** [url] in the browser; [newTask] starts it as a new task. */
    @JvmStatic
    fun openWebPage(context: Context?, url: String, newTask: Boolean) {
        context ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** The list of the member's other consume info (custom rules and the update-time footer). */
    @JvmStatic
    fun openOtherInfoDialog(
        activity: FragmentActivity?,
        consumeInfoList: List<MemberConsumeInfo>?,
        listener: Any?,
        title: String?,
    ) {
        val bundle = Bundle()
        bundle.putSerializable("brivanor.other.comsume.data", ArrayList(consumeInfoList ?: emptyList()))
        createFragmentAction(BrivanorOtherConsumeFragment::class.java, bundle).run(activity)
    }

    /** The member's rights (the member card's benefit text), from the saved member data. */
    @JvmStatic
    fun openMemberRight(activity: FragmentActivity?, fromSetting: Boolean) {
        val saver = BrivaNorDataSaver()
        val memberData = saver.fromJson(
            saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot"),
            VipMemberDataRoot::class.java,
        )
        val bundle = Bundle()
        bundle.putParcelable("BRIVANOR_DATA", memberData)
        createFragmentAction(BrivanorMemberRightFragment::class.java, bundle).run(activity)
    }

    /** The member's rights from the member data form (its link with the flag: [fromSetting]). */
    @JvmStatic
    fun openWithFlag(context: Context?, fromSetting: Boolean) = openMemberRight(context as? FragmentActivity, fromSetting)

    /** The shop's service description (its terms), from the member data form's other link. */
    @JvmStatic
    fun openLink(context: Context?) =
        createFragmentAction(ServiceDescriptionFragment::class.java, Bundle()).run(context as? FragmentActivity)

    /** The shop information page, with [bundle] as its arguments (such as the tab to open). */
    @JvmStatic
    fun createShopInfoAction(bundle: Bundle): ActionRunner =
        RouteActionRunner(SHOP_INFORMATION_TAB).also { it.bundle = bundle }

    private const val SHOP_INFORMATION_TAB = "com.torlanix.base.router.args.ShopInformationTabFragment"

    /**
     * An action for a page reached by its route key rather than its class: [run] navigates the
     * route with [bundle] as its arguments (a fragment route opens in the content holder).
     */
    private class RouteActionRunner(private val key: String) : ActionRunner(Fragment::class.java) {
        override fun run(activity: FragmentActivity?) {
            AppRouter.createRoute(key, bundle ?: Bundle()).navigate(activity)
        }
    }
}
