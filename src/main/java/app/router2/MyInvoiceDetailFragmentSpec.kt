/*
 * Route spec for invoice detail, with a fixed key, LoginInterceptor as its only property name, and
 * MyInvoiceDetailFragmentArgs as its args type.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import kotlin.reflect.KClass

object MyInvoiceDetailFragmentSpec
    : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MyInvoiceDetailFragment"
    }

    override fun getPropertyNames(): List<String> {
        // arrayListOf builds a new mutable list on every call, so editing one result leaves later
        // results unchanged.
        return arrayListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return MyInvoiceDetailFragmentArgs::class
    }
}
