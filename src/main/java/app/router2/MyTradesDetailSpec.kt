package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import kotlin.reflect.KClass

/**
 * Shares MyTradesDetailFragmentArgs with MyTradesDetailV2Spec, so only the key differs.
 * MyTelriNexDetailFragmentRoute registers this spec.
 */
object MyTradesDetailSpec
    : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MyTradesDetail"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return MyTradesDetailFragmentArgs::class
    }
}
