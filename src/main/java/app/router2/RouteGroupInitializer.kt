/*
 * An object usable as a (RouteBuilder) -> Unit. Invoking it hands one activity registrar, then two
 * fragment registrars, to the builder.
 */
package app.router2

import route.RouteBuilder

object RouteGroupInitializer : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.nyactivity(ShoppingCartActivityRegistrar)
        builder.nyfragment(PayLaterDeclarationFragmentRegistrar)
        builder.nyfragment(QuickCheckoutWebFragmentRoute)
    }
}
