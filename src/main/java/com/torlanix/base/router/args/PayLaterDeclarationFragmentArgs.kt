/*
 * Round-trips the required declaration text through a Bundle under the key "declaration".
 */
package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the pay-later declaration page, showing declaration.
 */
class PayLaterDeclarationFragmentArgs(
    val declaration: String
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        String::class.java.putArg(it, this.declaration, "declaration")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PayLaterDeclarationFragmentArgs {
            val declaration = bundle.getArg(String::class.java, "declaration")

            // The text is mandatory: when getArg yields null, requireNonNull throws a
            // NullPointerException with message "declaration", so the page is never given
            // arguments without text.
            return PayLaterDeclarationFragmentArgs(
                declaration = Objects.requireNonNull<String>(declaration, "declaration")
            )
        }
    }
}
