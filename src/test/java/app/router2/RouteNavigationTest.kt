package app.router2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import app.event.AppContextHolder
import com.torlanix.ContentFragmentHolderActivity
import app.navigation.AppRoutes
import app.routing.RouteMatcher
import com.torlanix.base.router.LowMemoryGlobalInterceptor
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.coupon.router.CouponListUrlDeterminer
import com.torlanix.module.coupon.router.TraceListAdapter
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.airport.Airport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import route.RouteBuilder
import routing.interceptor.RouteRegistry
import shoppingcart.pricehint.LoginInterceptorRegistrar
import yc.DefaultAirportCallback
import yc.NyRouterEngine
import yc.Route
import yc.RouterService

/** Routes registered by the app's route specs reach their screens, behind the login interceptor where the spec names it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteNavigationTest {
    class ShownFragment : Fragment()

    private lateinit var app: Application
    private lateinit var from: Activity

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContextHolder(app)
        Airport.init(app, listOf(LowMemoryGlobalInterceptor()), DefaultAirportCallback)
        NyRouter.isInitialized = true
        val builder = RouteBuilder(app.packageName)
        builder.registerActivity(ContentFragmentHolderActivityRoute)
        builder.register { it.register(ShownFragment::class.java.name, NormeRioListMainFragmentSpec) }
        builder.register { it.register(ShownFragment::class.java.name, MyLocationBooksFragmentSpec) }
        builder.routes.forEach { (Airport.routes as HashMap<String, Route>)[it.key] = it }
        from = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** The next test's NyApp sets the app's own routes up again. */
    @After
    fun tearDown() {
        NyRouter.isInitialized = false
    }

    private fun open(key: String, args: Bundle = Bundle()): Intent? {
        NyRouter.build(NyRouter.get(), key).withInfo { extras(args) }.navigate(from)
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun fragmentRouteOpensInsideTheContentHolderWithItsArguments() {
        val intent = open("com.torlanix.base.router.args.NormeRioListMainFragment", Bundle().apply { putInt("categoryId", 7) })!!
        assertEquals(ContentFragmentHolderActivity::class.java.name, intent.component!!.className)

        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        val shown = holder.supportFragmentManager.fragments.filterIsInstance<ShownFragment>().single()
        assertEquals(7, shown.requireArguments().getInt("categoryId"))
    }

    @Test
    fun loginRouteOpensLoginUntilAMemberLogsIn() {
        val key = "com.torlanix.base.router.args.MyLocationBooksFragment"
        val login = open(key)!!
        assertEquals(Intent.ACTION_VIEW, login.action)
        assertEquals(key, login.getStringExtra("realFragmentName"))

        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("com.login.member.member.id", 5L).commit()
        assertEquals(ContentFragmentHolderActivity::class.java.name, open(key)!!.component!!.className)
    }

    @Test
    fun aTripsRouteFilterLetsALoginRouteThroughAndAnUnknownKeyOpensNothing() {
        NyRouter.build(NyRouter.get(), "com.torlanix.base.router.args.MyLocationBooksFragment")
            .withInfo(LoginInterceptorRegistrar).navigate(from)
        assertEquals(ContentFragmentHolderActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)

        assertNull(open("com.torlanix.base.router.args.NoSuchScreen"))
    }

    @Test
    fun linksAndNotificationsResolveThroughTheResolversOfTheirType() {
        NyRouterEngine.routerService = RouterService(RouteMatcher(), RouteRegistry())
        NyRouterEngine.routerService.resolverRegistry.stringResolvers.add(CouponListUrlDeterminer)
        NyRouterEngine.routerService.resolverRegistry.resolvers.addAll(TraceListAdapter.urlDeterminers)

        val meta = NyRouter.resolve("https://shop.example/V2/Coupon/List", app)!!
        assertEquals("Coupon", meta.args.getString("subTab"))
        assertNull(NyRouter.resolve("https://shop.example/coupon/listing", app))
        assertNull(NyRouter.resolve(42, app))

        val gift = NotifyMessage().apply { TargetType = "GiftECoupon"; CustomField1 = " 12 " }
        assertEquals(12L, NyRouter.resolve(gift, app)!!.args.getLong("couponId"))
        assertNull(NyRouter.resolve(gift.apply { CustomField1 = "twelve" }, app))
    }

    @Test
    fun aSchemeRouteReachesTheScreenThatDeclaresItsScheme() {
        AppRoutes.shoppingCartPayReadyRoute("https://shop.example/pay").navigate(from)

        val intent = shadowOf(from).nextStartedActivity
        assertEquals(
            "com.torlanix.module.shoppingcart.ui.payready.PayReadyActivity",
            app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name,
        )
        assertEquals("https://shop.example/pay", intent.getStringExtra("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url"))
    }
}
