/*
 * Walks every route in Airport.routes in key order from MainActivity, as FromTheStart.main builds
 * it, with a member id stored first. For each route it fills the primary constructor of the
 * route's argsClass through valueOf and build, and turns the result into a Bundle when it is a
 * RouteArgs. It then navigates, opens the started screen, and keeps the route when neither the
 * screen's class nor any of its fragments' classes is the route's className. The test passes when
 * no route is kept and the table holds 51 routes.
 */
package app.router2

import android.os.Bundle
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import com.torlanix.FromTheStart
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgType
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.airport.Airport
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import routeargs.RouteArgs
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.full.primaryConstructor

/** Every route of the app's route tables, reached from the home shell, opens the screen it names. */
@RunWith(RobolectricTestRunner::class)
class RouteTableTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /** A plain value of the parameter's type; a hosting activity's "key" names a web page's route. */
    private fun valueOf(parameter: KParameter): Any? {
        // The cast requires the parameter's type to be a class; a type parameter would fail it.
        val type = parameter.type.classifier as KClass<*>
        return when {
            // The name is checked before the type, so a String parameter called key gets the route
            // key, not the URL.
            parameter.name == "key" -> "com.torlanix.base.router.args.MyTelriNex"
            type == String::class -> "https://localhost:${standIn.port}/V2/Page"
            type == Int::class -> 1
            type == Long::class -> 1L
            type == Boolean::class -> false
            type == Bundle::class -> Bundle()
            // Any enum gets its first constant.
            type.java.isEnum -> type.java.enumConstants.first()
            type == VirtualProductArgs.Page::class -> VirtualProductArgType.values().first()
            // Reached only when no branch above matched: nullable types get null, and other types
            // are built recursively, so a nested args class gets its own constructor filled.
            parameter.type.isMarkedNullable -> null
            else -> build(type)
        }
    }

    private fun build(type: KClass<*>): Any? {
        // Types with no primary constructor give null.
        val constructor = type.primaryConstructor ?: return null
        // Null values are dropped for optional parameters so their defaults apply; required
        // parameters are passed even when null.
        return constructor.callBy(constructor.parameters.associateWith(::valueOf).filter { (p, v) -> v != null || !p.isOptional })
    }

    @Test
    fun everyRouteKeyOpensTheScreenItNames() {
        val main = standIn.main()
        PreferenceManager.getDefaultSharedPreferences(main).edit().putLong("com.login.member.member.id", 5L).commit()
        // In key order, the member zone (BrivaNorFragment), which saves the member's display
        // settings, opens before the member data page (BrivaNorSettingActivity) that reads them.
        val notOpened = Airport.routes.values.sortedBy { it.key }.filter { route ->
            val args = (build(route.argsClass) as? RouteArgs)?.toBundle() ?: Bundle()
            // next(main)!! requires a started activity, so a route that opens nothing fails the
            // test on that line instead of landing in notOpened.
            NyRouter.build(NyRouter.get(), route.key).withInfo { extras(args) }.navigate(main)
            val screen = standIn.open(standIn.next(main)!!)
            val shown = (screen as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().map { it.javaClass.name }
            // A route counts as opened when the screen itself or any fragment it holds has the
            // route's className.
            screen.javaClass.name != route.className && route.className !in shown
        }
        assertEquals(emptyList<String>(), notOpened.map { it.key })
        // The count catches routes added to or removed from the table, which the filter alone
        // would not notice.
        assertEquals(51, Airport.routes.size)
    }
}
