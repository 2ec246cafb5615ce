/*
 * Route spec with a fixed key, LoginInterceptor as its one property name and
 * QuestionInsertFragmentArgs as its args type. The key has no Fragment suffix, unlike the args
 * class name.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import kotlin.reflect.KClass

object QuestionInsertSpec
    : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.QuestionInsert"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return QuestionInsertFragmentArgs::class
    }
}
