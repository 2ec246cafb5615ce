/*
 * Route spec that QuestionFragmentRoute registers for QuestionFragment. It requires
 * LoginInterceptor and shares LoginFragmentArgs with several other specs in this package.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.LoginInterceptor
import routeargs.LoginFragmentArgs
import kotlin.reflect.KClass

object QuestionFragmentSpec
    : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.QuestionFragment"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return LoginFragmentArgs::class
    }
}
